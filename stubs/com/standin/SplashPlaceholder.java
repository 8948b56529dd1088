package com.standin;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Stand-in art shared by the GDT and CSJ splash stand-ins, which fetch no real ad: a solid
 * placeholder with a Skip button, reported shown just after it is attached, that times over after
 * five seconds.
 */
public class SplashPlaceholder extends FrameLayout {
    public interface Events {
        void onShow();

        void onClick();

        void onSkip();

        void onTimeOver();
    }

    private final Events events;
    private final Runnable timeOver;

    public SplashPlaceholder(Context context, Events events) {
        super(context);
        this.events = events;
        timeOver = events::onTimeOver;
        setBackgroundColor(0xFF1565C0);
        setOnClickListener(v -> events.onClick());
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> {
            removeCallbacks(timeOver);
            events.onSkip();
        });
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(events::onShow);
        postDelayed(timeOver, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(timeOver);
        super.onDetachedFromWindow();
    }
}
