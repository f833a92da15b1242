/*
 * Task contract that takes the room id and third-party identifier params and returns Unit when it
 * finishes.
 */
package org.gallarel.android.sdk.internal.session.room.membership.threepid;

import org.gallarel.android.sdk.internal.task.Task;

public abstract interface InviteThreePidTask
  extends Task<InviteThreePidTask$Params, kotlin.Unit>
{}
