/*
 * Full-screen activity that shows a web page under a themed header with a close button. If the
 * launching intent has any extras it loads the "url" extra; otherwise it loads the privacy policy
 * address taken from the translations. Colors come from the shared ThemeManager theme and are
 * applied after the content view is set.
 */
package com.weldaza.sdk.components.custombrowser;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldaza.sdk.R;
import com.weldaza.sdk.components.ThemeManager;
import com.weldaza.sdk.components.tranlsation.TranslationsManager;

public class ECMPActivityWEB extends AppCompatActivity
{
    private final String PRIVACY_POLICY_URL = "privacy_policy_url";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecmp_activity_web);

        findViewById(R.id.buttonClose).setOnClickListener((v) ->
        {
            finish();
        });

        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is turned on before any load so that scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);

        // This checks only that some extras exist and then reads the "url" key as it is.
        if (getIntent().getExtras() != null)
        {
            webView.loadUrl(getIntent().getExtras().getString("url"));
        } else
        {
            webView.loadUrl(TranslationsManager.getText(PRIVACY_POLICY_URL, getApplicationContext()));
        }

        View topBarSheet = findViewById(R.id.header);
        // The header, close button and title are null-checked so that layouts without them still
        // open.
        if (topBarSheet != null)
        {
            topBarSheet.setBackgroundColor(ThemeManager.getInstance().getTheme().navigationBarColor);
        }
        getWindow().setStatusBarColor(ThemeManager.getInstance().getTheme().statusBarColor);
        ImageView backButton = findViewById(R.id.buttonClose);
        if (backButton != null)
        {
            backButton.setColorFilter(ThemeManager.getInstance().getTheme().navigationBarItemsColor);
        }

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        if (textViewTitle != null)
        {
            textViewTitle.setTextColor(ThemeManager.getInstance().getTheme().navigationBarItemsColor);
        }
    }
}
