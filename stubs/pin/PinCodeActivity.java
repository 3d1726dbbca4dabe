/*
 * Stand-in for the PIN-lock library's screen (stubs/, see README): a small working PIN screen.
 * Intent extra "type": 0 sets a new PIN (entered twice), 2 changes it (the current one first),
 * 4 unlocks. The PIN is kept only as its SHA-256 digest, in this app's preferences.
 */
package pin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennetix.applockapplicationlocker.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class PinCodeActivity extends AppCompatActivity {
    private static final int TYPE_SET = 0;
    private static final int TYPE_CHANGE = 2;
    private static final int TYPE_UNLOCK = 4;

    private SharedPreferences preferences;
    private TextView messageView;
    private EditText codeField;
    private int type;
    private int attempts;
    private String firstEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        preferences = getSharedPreferences("pin", MODE_PRIVATE);
        type = getIntent().getIntExtra("type", TYPE_UNLOCK);
        messageView = (TextView) findViewById(R.id.pin_message);
        codeField = (EditText) findViewById(R.id.pin_code);
        findViewById(R.id.pin_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPinEntered(codeField.getText().toString());
            }
        });
        findViewById(R.id.pin_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPin();
            }
        });
        messageView.setText(type == TYPE_SET ? "Enter a new PIN"
                : type == TYPE_CHANGE ? "Enter your current PIN" : "Enter your PIN");
    }

    public int getContentView() {
        return R.layout.activity_pin_code;
    }

    public abstract void onPinSuccess(int attempts);

    public abstract void onPinFailure(int attempts);

    public abstract void onForgotPin();

    private void onPinEntered(String pin) {
        codeField.setText("");
        if (type != TYPE_SET) {
            attempts++;
            if (!digest(pin).equals(preferences.getString("digest", null))) {
                onPinFailure(attempts);
                messageView.setText("Wrong PIN, try again");
            } else if (type == TYPE_UNLOCK) {
                onPinSuccess(attempts);
                finish();
            } else {
                type = TYPE_SET;
                messageView.setText("Enter a new PIN");
            }
        } else if (pin.length() < 4) {
            messageView.setText("A PIN has at least 4 digits");
        } else if (firstEntry == null) {
            firstEntry = pin;
            messageView.setText("Enter the new PIN again");
        } else if (firstEntry.equals(pin)) {
            preferences.edit().putString("digest", digest(pin)).apply();
            finish();
        } else {
            firstEntry = null;
            messageView.setText("The PINs did not match, enter a new PIN");
        }
    }

    private static String digest(String pin) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, hash).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
