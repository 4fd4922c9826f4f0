package com.dorlatro.fssztTec.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;

/**
 * A link in a text (the agreement and privacy titles): blue, not underlined, and a tap opens
 * the url in WebActivity.
 */
public class PrivateTextSpan extends ClickableSpan {
    private final String url;
    private final Activity activity;

    public PrivateTextSpan(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", url));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setColor(Color.parseColor("#2F7CF6"));
        paint.setUnderlineText(false);
    }
}
