/*
 * Provides the PIN version of the unlock screen on top of PinCodeActivity. It chooses the layout
 * based on who launched it. On success it opens MainActivity or the locked app and sets RESULT_OK.
 * A forgotten PIN is routed through ForgetPasswordActivity and then to a fresh PIN screen.
 */
package com.rennetix.applockapplicationlocker.eternal_locks;

import android.app.Activity;
import android.content.Intent;

import com.rennetix.applockapplicationlocker.R;
import com.rennetix.applockapplicationlocker.eternal_EntryActivity;
import com.rennetix.applockapplicationlocker.eternal_mvp.eternal_views.MainActivity;
import com.rennetix.applockapplicationlocker.eternal_services.eternal_LockService;
import com.rennetix.applockapplicationlocker.eternal_utils.ForgetPasswordActivity;

import pin.PinCodeActivity;

public class eternal_UnlockPinActivity extends PinCodeActivity {

    private final int requestCode = 111;

    @Override
    public int getContentView() {
        // Only a caller that put MainActivity's simple name in EXTRA_TEXT gets the library's
        // default layout; every other caller gets activity_pin_code.
        String from = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if(from != null && from.equals(MainActivity.class.getSimpleName()))
            return super.getContentView();
        return R.layout.activity_pin_code;
    }

    @Override
    public void onForgotPin() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Left empty, so a wrong PIN triggers nothing here beyond what PinCodeActivity does itself.
     */
    @Override
    public void onPinFailure(int number) {
    }

    @Override
    public void onPinSuccess(int number) {
        String from = getIntent().getStringExtra(eternal_EntryActivity.class.getName());
        // The same entry-activity check as the pattern screen: the app's own start screen leads to
        // MainActivity, and any other caller gets the locked package relaunched when
        // eternal_LockService finds one.
        if(from != null && from.equals(eternal_EntryActivity.class.getName())) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else {
            String packageName = eternal_LockService.getCurrentPackage(getIntent());
            if (packageName != null) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
            }
        }
        // RESULT_OK is set on both paths, for a caller that started this screen for a result.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful recovery, a new instance of this screen is started with a "type"
        // extra of 0; other results are ignored.
        if(requestCode == this.requestCode && resultCode == Activity.RESULT_OK){
            Intent intent = new Intent(this, eternal_UnlockPinActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }
}
