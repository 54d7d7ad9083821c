/*
 * Shows a privacy policy page in a JavaScript-enabled WebView inside a dialog, with an agree
 * checkbox and a close button. On creation it reads a stored status through DatabaseHelper2. A
 * status of 1 hides both controls, so the page is shown for reading only. Otherwise the close
 * button follows the checkbox, and pressing it records agreement and dismisses the dialog.
 */
package com.syderel.kkb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

public class privacyFragment extends DialogFragment {

    private CheckBox checkBoxAgree;
    private Button buttonClose;
    private WebView webViewPrivacyPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);

        checkBoxAgree = view.findViewById(R.id.checkBoxAgree);
        buttonClose = view.findViewById(R.id.buttonClose);
        webViewPrivacyPolicy = view.findViewById(R.id.webViewPrivacyPolicy);

        webViewPrivacyPolicy.getSettings().setJavaScriptEnabled(true);

        String privacyPolicyUrl = "https://app-host.example/kkb/tesupload/web.html";
        webViewPrivacyPolicy.loadUrl(privacyPolicyUrl);

        // Initialize DatabaseHelper2 to check the current status
        DatabaseHelper2 dbHelper = new DatabaseHelper2(requireContext());
        // Only the value 1 hides the controls. Any other status leaves them visible.
        if (dbHelper.getCurrentStatus() == 1) {
            checkBoxAgree.setVisibility(View.GONE);
            buttonClose.setVisibility(View.GONE);
        }
        dbHelper.close();

        checkBoxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The button is enabled exactly while the box is checked, and unchecking disables it
            // again.
            buttonClose.setEnabled(isChecked);
        });

        buttonClose.setOnClickListener(v -> {
            // Agreement is written only while the fragment is showing.
            if (isVisible()) {
                DatabaseHelper2 dbHelper1 = new DatabaseHelper2(requireContext());
                dbHelper1.updateStatusToAgreed();
                dbHelper1.close();

                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A dim amount of 0 leaves the screen behind undarkened. The window spans the full
            // width and wraps its height, and this is set in onStart because the dialog window
            // exists by then.
            getDialog().getWindow().setDimAmount(0.0f);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
