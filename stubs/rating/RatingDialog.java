/*
 * Stand-in for the app-rating dialog library (stubs/, see README). It counts the calls of
 * showAfter across launches and, at the n-th, shows the message with a star bar: a rating at or
 * above the threshold opens the app's store page, a lower one opens a mail to the given address.
 */
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RatingDialog {
    private final Context context;
    private final String email;
    private String message;
    private boolean cancelable;
    private int threshold;

    public RatingDialog(Context context, String email) {
        this.context = context;
        this.email = email;
    }

    public RatingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public RatingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RatingDialog setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public void showAfter(int launches) {
        SharedPreferences prefs = context.getSharedPreferences("rating", Context.MODE_PRIVATE);
        int count = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", count).apply();
        if (count == launches) {
            show();
        }
    }

    private void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        layout.addView(bar);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                dialog.dismiss();
                context.startActivity(rating >= threshold
                        ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                        : new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            }
        });
        dialog.show();
    }
}
