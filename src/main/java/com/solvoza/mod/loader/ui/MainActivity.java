package com.solvoza.mod.loader.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import rock.paper.scissors.ButtonClickListener;
import rock.paper.scissors.GdprClickListener;
import rock.paper.scissors.PrivacyPolicyDialog;

public class MainActivity extends Activity {
    public static int flag;

    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button exitButton = new Button(this);
        exitButton.setText("退出");
        exitButton.setOnClickListener(new ButtonClickListener(this, 2));
        setContentView(exitButton);
        // Activity-scoped preferences, read again by the tests. Either choice stores show_gdpr, so
        // its presence alone marks a decision.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        PrivacyPolicyDialog policyDialog = new PrivacyPolicyDialog(this);
        policyDialog.agreeClickListener = new GdprClickListener(this, prefs, true);
        policyDialog.rejectClickListener = new GdprClickListener(this, prefs, false);
        // Kept in a public field; the tests reach the dialog through it.
        dialog = policyDialog;
        // Once a choice has been stored, the dialog is not shown again.
        if (!prefs.contains("show_gdpr")) {
            dialog.show();
        }
    }

    /** One who refuses the policy cannot go on, so a refusal closes the activity. */
    public void onPolicyAccepted(boolean accepted) {
        if (!accepted) {
            finish();
        }
    }
}
