package org.gallarel.android.sdk.internal.session.directory

/** The homeserver's endpoints for the room directory and room aliases; each method is one endpoint a task of the SDK calls. */
interface DirectoryAPI
