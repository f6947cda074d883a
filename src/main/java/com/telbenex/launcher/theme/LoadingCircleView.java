/*
 * Draws a full-screen loading screen: a filled disc with a white progress arc, a scaled launcher
 * icon at its centre, and a percent line and a status line below it. Once attached it runs a start
 * animation to 70%. When isInEuropeUnion holds and no agreement is stored, the agreement dialog
 * appears at that point, and agreeing or declining runs the finish animation to 100%; otherwise a
 * caller drives the finish through startWithCallback. Both animators write the shared progress and
 * statusText fields and invalidate, and onDraw reads them. completionStarted keeps the finish to a
 * single run, and its end notifies the completion listener.
 */
package com.telbenex.launcher.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.telbenex.launcher.cmbase.utils.EuropeUnionUtils;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.view.AgreementDialog;

public class LoadingCircleView extends RelativeLayout {
    /**
     * Finish duration in milliseconds when the protocol was not agreed to.
     */
    private static final long FINISH_DURATION = 300;
    private static final long START_ANIMATION_DURATION = 500;
    /**
     * Finish duration in milliseconds after agreement; startWithCallback also seeks to this time
     * to jump to the end.
     */
    private static final long COMPLETION_DURATION = 5000;
    /**
     * Fraction of the full circle that the start animation reaches and the finish animation begins
     * from; 0.7 draws a 252-degree arc and shows 70%.
     */
    private static final float START_TARGET_PROGRESS = 0.7f;
    private static final float LOW_FRACTION = 0.3f;

    private RectF circleBounds;
    private Paint strokePaint, circlePaint, percentPaint, loadingTextPaint;
    private Bitmap iconBitmap;
    private OnCompleteListener completeListener;
    private AgreementDialog.OnAgreeListener agreeListener;
    /**
     * True only when isInEuropeUnion holds and no agreement is stored; set once in setupViews and
     * gates the dialog, startWithCallback and back handling.
     */
    private boolean agreementRequired = true;
    /**
     * Starts from the stored agreement flag and becomes true when the dialog's agree button fires;
     * it picks the finish duration and the status text.
     */
    private boolean agreedToProtocol = false;
    /**
     * Set by the first startCompletionAnimation call, so any later call from the dialog or from
     * startWithCallback returns at once.
     */
    private boolean completionStarted = false;
    private String statusText;
    private AgreementDialog agreementDialog;
    private ValueAnimator finishAnimator;
    private ValueAnimator startAnimator;
    private final String loadingStep1Text = getResources().getString(R.string.loading_step1);
    private final String loadingStep2Text = getResources().getString(R.string.loading_step2);
    private final String loadingStep3Text = getResources().getString(R.string.loading_step3);

    /**
     * Fraction from 0 to 1 written by both animators and read by drawContent for the arc and the
     * percent.
     */
    private float progress = 0.0f;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        SharedPreferences sharedPrefs =
                getContext().getSharedPreferences(EuropeUnionUtils.PREFS_NAME, Context.MODE_PRIVATE);
        // The same stored flag is read twice: once folded into agreementRequired, and once kept as
        // agreedToProtocol.
        agreementRequired = EuropeUnionUtils.isInEuropeUnion(getContext())
                && !sharedPrefs.getBoolean(EuropeUnionUtils.AGREE_KEY, false);
        agreedToProtocol = sharedPrefs.getBoolean(EuropeUnionUtils.AGREE_KEY, false);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        int screenCenterX = screenWidth / 2;
        int screenCenterY = screenHeight / 2;

        // Adding 0.5 before the cast rounds the dimension to the nearest pixel instead of
        // truncating it.
        int circleDimension = (int) (getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.circle_diameter) + 0.5f);

        // Left edge that centres the circle horizontally; for a 1080-pixel-wide screen and a
        // 200-pixel diameter it is 540 - 100 = 440, and circleRight below is 640.
        int widthMargin = screenCenterX - circleDimension / 2;

        // Total height of the circle plus the two text lines below it, centred vertically
        int circleTop = (int) (getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.circle_diameter)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_margin_top)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_height)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.loading_text_margin_top)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.loading_text_height)
                + 0.5f);

        // Top edge that centres the whole block, not just the circle; with a 1920-pixel screen and
        // a 300-pixel block it is 960 - 150 = 810, so a 200-pixel circle spans 810 to 1010.
        int heightMargin = screenCenterY - circleTop / 2;

        int circleRight = screenCenterX + circleDimension / 2;

        int circleBottom = (int) (getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.circle_diameter) + 0.5f)
                + heightMargin;

        // Only builds the dialog here; it is shown once the start animation ends.
        if (agreementRequired) {
            showAgreement();
        }

        circleBounds = new RectF(widthMargin, heightMargin, circleRight, circleBottom);

        // Setting a background also makes this RelativeLayout run onDraw, which a layout with no
        // background skips.
        setBackgroundResource(theme3d.gold.butterfly.neon.flower.R.drawable.blur_wallpaper);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.stroke_width));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(getResources().getColor(theme3d.gold.butterfly.neon.flower.R.color.full_white));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getResources()
                .getColor(theme3d.gold.butterfly.neon.flower.R.color.inner_circle_bg));

        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(),
                theme3d.gold.butterfly.neon.flower.R.drawable.ic_launcher);

        int bitmapWidth = originalBitmap.getWidth();
        int bitmapHeight = originalBitmap.getHeight();

        int newHeight = (int) getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.icon_height);
        int newWidth = (int) getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.icon_width);

        // Each axis gets its own factor, so the icon is stretched to exactly icon_width by
        // icon_height whatever its aspect ratio.
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        iconBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, bitmapWidth,
                bitmapHeight, matrix, true);
        // createBitmap can return the source itself when nothing changes; the source is recycled
        // only when a new bitmap was made, since the kept one is drawn later.
        if (iconBitmap != originalBitmap) {
            originalBitmap.recycle();
        }

        statusText = loadingStep1Text;

        percentPaint = new Paint();
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        percentPaint.setAntiAlias(true);
        percentPaint.setTextSize(getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_size));
        percentPaint.setColor(getResources().getColor(theme3d.gold.butterfly.neon.flower.R.color.full_white));

        loadingTextPaint = new Paint();
        loadingTextPaint.setAntiAlias(true);
        loadingTextPaint.setTextSize(getResources()
                .getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.loading_text_size));
        loadingTextPaint.setColor(getResources()
                .getColor(theme3d.gold.butterfly.neon.flower.R.color.full_white));
    }


    /**
     * Builds the dialog and wires its buttons; both agree and decline lead to the finish
     * animation, while agree first forwards to the external listener and marks the protocol
     * agreed.
     */
    private void showAgreement() {
        agreementDialog = new AgreementDialog(getContext());
        agreementDialog.setIconAndTitle(theme3d.gold.butterfly.neon.flower.R.drawable.ic_launcher,
                getContext().getString(com.cmcm.gl.R.string.app_name));
        agreementDialog.setOnAgreeListener(new AgreementDialog.OnAgreeListener() {
            @Override
            public void onAgree() {
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
                // Set before the finish starts, because startCompletionAnimation reads it to
                // choose the 5000 ms duration and the step-three text.
                agreedToProtocol = true;
                startCompletionAnimation();
            }

            @Override
            public void onDecline() {
                // Declining leaves agreedToProtocol false, so the finish takes 300 ms and shows
                // the step-two text.
                startCompletionAnimation();
            }
        });
    }

    private void startProgressAnimation() {
        // Runs from 0 to 0.7 over 500 ms, always showing the step-one text.
        startAnimator = ValueAnimator.ofFloat(0f, START_TARGET_PROGRESS);
        startAnimator.setDuration(START_ANIMATION_DURATION);
        startAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is enabled and shown only once the circle reaches 70%, so the
                // agreement appears over a partly filled circle.
                if (agreementRequired) {
                    agreementDialog.setAgreementEnabled(true);
                    agreementDialog.show();
                }
            }
        });
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is a boxed Float; parsing its string gives back the same
                // number.
                progress = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
                statusText = loadingStep1Text;
                invalidate();
            }
        });
        startAnimator.start();
    }

    private void startCompletionAnimation() {
        if (completionStarted) {
            return;
        }
        completionStarted = true;
        // A start animation still running would go on writing its progress over the finish.
        if (startAnimator != null) {
            startAnimator.cancel();
        }

        // Starts at 0.7, where the start animation ends; a cancelled start jumps there.
        finishAnimator = ValueAnimator.ofFloat(START_TARGET_PROGRESS, 1f);
        // Agreed: 0.7 to 1 over 5000 ms. Not agreed: the same range over 300 ms.
        finishAnimator.setDuration(agreedToProtocol ? COMPLETION_DURATION : FINISH_DURATION);
        finishAnimator.start();
        finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
                // Step two only when the protocol was not agreed and the device counts as in the
                // EU, which is the decline path; every other finish shows step three.
                statusText = !agreedToProtocol && EuropeUnionUtils.isInEuropeUnion(getContext())
                        ? loadingStep2Text : loadingStep3Text;
                invalidate();
            }
        });
        finishAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the listener stored in completeListener is called here; startWithCallback
                // stores it only on its no-agreement path.
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starting only when no start animator exists keeps a detach and re-attach from restarting
        // the progress at zero.
        if (startAnimator == null) {
            startProgressAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A full 360-degree sweep with the fill paint paints the inner disc beneath the progress
        // arc.
        canvas.drawArc(circleBounds, 0, 360, false, circlePaint);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise; progress 0.7 gives
        // 252 degrees.
        float sweepAngle = progress * 360;
        canvas.drawArc(circleBounds, -90, sweepAngle, false, strokePaint);

        // Centres the icon in the circle bounds; a 200-pixel circle at left 440 and an 80-pixel
        // icon put it at 440 + 60 = 500.
        int logoLeft = (int) (circleBounds.left
                + ((circleBounds.right - circleBounds.left) - iconBitmap.getWidth()) / 2);
        int logoTop = (int) (circleBounds.top
                + ((circleBounds.bottom - circleBounds.top) - iconBitmap.getHeight()) / 2);

        canvas.drawBitmap(iconBitmap, logoLeft, logoTop, null);

        // The cast truncates, so 0.999 shows 99% and only the final value 1 shows 100%.
        String percentText = (int) (progress * 100f) + "%";
        float percentWidth = percentPaint.measureText(percentText);

        // Centred on the view's width while the circle is centred on the screen's width; the two
        // line up when the view spans the screen.
        float percentX = (getWidth() - percentWidth) / 2;
        // Baseline at the bottom of the percent slot: the circle's bottom plus the text margin
        // plus the text height.
        float percentY = circleBounds.top
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.circle_diameter)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_margin_top)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_height);

        canvas.drawText(percentText, percentX, percentY, percentPaint);

        // Baseline of the status line, one slot further down; these five dimensions are the same
        // ones that made up the block height in setupViews.
        float loadingTextY = circleBounds.top
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.circle_diameter)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_margin_top)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.progress_text_height)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.loading_text_margin_top)
                + getResources().getDimension(theme3d.gold.butterfly.neon.flower.R.dimen.loading_text_height);

        // Measured on every draw because the status text switches between the step texts.
        float loadingTextWidth = loadingTextPaint.measureText(statusText);

        float loadingTextX = (getWidth() - loadingTextWidth) / 2;

        canvas.drawText(statusText, loadingTextX, loadingTextY, loadingTextPaint);
    }

    public void setAgreeListener(AgreementDialog.OnAgreeListener listener) {
        agreeListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * Acts in two cases only: with no agreement required it stores the listener and starts the
     * finish, whose length follows the stored flag; with the agreement given and the finish
     * running, it jumps the finish to its end and calls the listener directly without storing it.
     * In every other case the call does nothing.
     */
    public void startWithCallback(OnCompleteListener listener) {
        if (!agreementRequired) {
            completeListener = listener;
            startCompletionAnimation();
        } else if (agreedToProtocol && finishAnimator != null) {
            if (finishAnimator.isRunning()) {
                // Agreement was given through the dialog here, so the duration is 5000 ms and
                // seeking there puts progress at 1.
                finishAnimator.setCurrentPlayTime(COMPLETION_DURATION);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }
    }

    // Returns false when the back press was consumed by the agreement dialog
    public boolean handleBackPressed() {
        // When no agreement is required the dialog is never built, so the press is always left to
        // the caller.
        if (agreementRequired) {
            if (agreementDialog != null && agreementDialog.isShowing()) {
                agreementDialog.onBackPressed();
                return false;
            }
        }
        return true;
    }

    /**
     * Called when the finish animation ends, or directly by startWithCallback when it skips to the
     * end.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
