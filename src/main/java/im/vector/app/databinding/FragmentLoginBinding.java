/*
 * Binds the login form: a FrameLayout root holding a title, a server icon, two notices, the login
 * and password fields with their input layouts, the submit and forgotten password buttons, and the
 * social login buttons with their container. The only entry point is inflate, which always creates
 * a new tree and never attaches it to parent. inflate looks up thirteen IDs in a fixed order
 * through nested checks. When all are found it builds the binding; otherwise the first missing ID
 * is reported in a NullPointerException.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.features.login.SocialLoginButtonsView;
import im.voyage.app.R;

/**
 * Holds twelve child views plus the root, all final and set once.
 */
public final class FragmentLoginBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final Button forgetPasswordButton;
    public final TextInputEditText loginField;
    public final TextInputLayout loginFieldTil;
    public final TextView loginNotice;
    public final TextView loginPasswordNotice;
    public final ImageView loginServerIcon;
    public final SocialLoginButtonsView loginSocialLoginButtons;
    public final LinearLayout loginSocialLoginContainer;
    public final Button loginSubmit;
    public final TextView loginTitle;
    public final TextInputEditText passwordField;
    public final TextInputLayout passwordFieldTil;

    /**
     * Parameters follow field order, root first; nothing is validated here.
     */
    public FragmentLoginBinding(FrameLayout rootView, Button forgetPasswordButton, TextInputEditText loginField, TextInputLayout loginFieldTil, TextView loginNotice, TextView loginPasswordNotice, ImageView loginServerIcon, SocialLoginButtonsView loginSocialLoginButtons, LinearLayout loginSocialLoginContainer, Button loginSubmit, TextView loginTitle, TextInputEditText passwordField, TextInputLayout passwordFieldTil) {
        this.rootView = rootView;
        this.forgetPasswordButton = forgetPasswordButton;
        this.loginField = loginField;
        this.loginFieldTil = loginFieldTil;
        this.loginNotice = loginNotice;
        this.loginPasswordNotice = loginPasswordNotice;
        this.loginServerIcon = loginServerIcon;
        this.loginSocialLoginButtons = loginSocialLoginButtons;
        this.loginSocialLoginContainer = loginSocialLoginContainer;
        this.loginSubmit = loginSubmit;
        this.loginTitle = loginTitle;
        this.passwordField = passwordField;
        this.passwordFieldTil = passwordFieldTil;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent may be null, in which case the root gets no layout params from a container. A given
     * parent only supplies them, since the tree is never added to it, so attaching the returned
     * root is left to the caller.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_login, parent, false);
        // i always holds the ID most recently searched, and each found view moves it on to the
        // next ID. When a check fails and control falls through to the throw, i names the missing
        // view.
        int i = R.id.forgetPasswordButton;
        Button forgetPasswordButton = (Button) ViewBindings.findChildViewById(rootView, i);
        if (forgetPasswordButton != null) {
            i = R.id.loginField;
            TextInputEditText loginField = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
            if (loginField != null) {
                i = R.id.loginFieldTil;
                TextInputLayout loginFieldTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                if (loginFieldTil != null) {
                    // The root is cast here, after the first three lookups, so a root that is not
                    // a FrameLayout fails with ClassCastException only when those three views were
                    // found.
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    i = R.id.loginNotice;
                    TextView loginNotice = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (loginNotice != null) {
                        i = R.id.loginPasswordNotice;
                        TextView loginPasswordNotice = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (loginPasswordNotice != null) {
                            i = R.id.loginServerIcon;
                            ImageView loginServerIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (loginServerIcon != null) {
                                i = R.id.loginSocialLoginButtons;
                                SocialLoginButtonsView loginSocialLoginButtons = (SocialLoginButtonsView) ViewBindings.findChildViewById(rootView, i);
                                if (loginSocialLoginButtons != null) {
                                    i = R.id.loginSocialLoginContainer;
                                    LinearLayout loginSocialLoginContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (loginSocialLoginContainer != null) {
                                        // A TextView with this ID is required too; if it is
                                        // absent, inflate throws as for any other missing view.
                                        i = R.id.loginSocialLoginHeader;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = R.id.loginSubmit;
                                            Button loginSubmit = (Button) ViewBindings.findChildViewById(rootView, i);
                                            // Example: with every view up to the social login
                                            // header present but no submit button, this check
                                            // fails and the nested ifs unwind. The exception then
                                            // names the resource name of R.id.loginSubmit, and the
                                            // last three IDs are never searched.
                                            if (loginSubmit != null) {
                                                i = R.id.loginTitle;
                                                TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (loginTitle != null) {
                                                    i = R.id.passwordField;
                                                    TextInputEditText passwordField = (TextInputEditText) ViewBindings.findChildViewById(rootView, i);
                                                    if (passwordField != null) {
                                                        i = R.id.passwordFieldTil;
                                                        TextInputLayout passwordFieldTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (passwordFieldTil != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // frameLayout is the root cast earlier.
                                                            return new FragmentLoginBinding(frameLayout, forgetPasswordButton, loginField, loginFieldTil, loginNotice, loginPasswordNotice, loginServerIcon, loginSocialLoginButtons, loginSocialLoginContainer, loginSubmit, loginTitle, passwordField, passwordFieldTil);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check fails; getResourceName gives the package:type/entry form of i
        // for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
