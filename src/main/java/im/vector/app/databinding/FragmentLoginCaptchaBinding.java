/*
 * Binds the captcha step of login: a FrameLayout root with a progress bar and a web view. Only
 * inflate exists. It creates a fresh, unattached tree, checks three IDs in order, and returns the
 * binding or throws naming the first ID with no view.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import im.voyage.app.R;

public final class FragmentLoginCaptchaBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ProgressBar loginCaptchaProgress;
    public final WebView loginCaptchaWevView;

    public FragmentLoginCaptchaBinding(FrameLayout rootView, ProgressBar loginCaptchaProgress, WebView loginCaptchaWevView) {
        this.rootView = rootView;
        this.loginCaptchaProgress = loginCaptchaProgress;
        this.loginCaptchaWevView = loginCaptchaWevView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * parent, if given, only provides layout params; the root is never added to it.
     */
    public static FragmentLoginCaptchaBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.fragment_login_captcha, parent, false);
        // A TextView with this ID must be present, or inflation fails at this first check.
        int i = R.id.loginCaptchaNotice;
        TextView loginCaptchaNotice = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (loginCaptchaNotice != null) {
            i = R.id.loginCaptchaProgress;
            ProgressBar loginCaptchaProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
            if (loginCaptchaProgress != null) {
                i = R.id.loginCaptchaWevView;
                WebView loginCaptchaWevView = (WebView) ViewBindings.findChildViewById(rootView, i);
                if (loginCaptchaWevView != null) {
                    // The FrameLayout cast of the root comes after the three lookups and throws
                    // ClassCastException for another root type.
                    return new FragmentLoginCaptchaBinding((FrameLayout) rootView, loginCaptchaProgress, loginCaptchaWevView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
