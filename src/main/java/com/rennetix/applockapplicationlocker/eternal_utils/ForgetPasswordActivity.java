/*
 * Confirms that the user can read mail at an address they enter. The send button checks
 * connectivity and the address format. Then, on a worker thread, it builds a random numeric code,
 * stores it in generatedCode and mails it over authenticated SMTP with STARTTLS, posting toasts
 * back to the UI thread. The verify button compares the typed number with that stored code and, on
 * a match, finishes with RESULT_OK for the caller to act on.
 */
package com.rennetix.applockapplicationlocker.eternal_utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.rennetix.applockapplicationlocker.R;

import java.security.SecureRandom;
import java.util.Properties;

/*
 *Classe para el manejo del "Olvide mi Contraseña" mediante email 
 */
public class ForgetPasswordActivity extends AppCompatActivity {

    private Button sendCodeButton;
    private Button verifyButton;
    private EditText emailField;
    private EditText codeField;
    /**
     * Zero means no code has been made yet. onCreate resets it, so a recreated screen accepts no
     * entry until a new code is sent.
     */
    private long generatedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eternal_activity_forget_password);
        sendCodeButton = (Button) findViewById(R.id.btn_send_code);
        verifyButton = (Button) findViewById(R.id.btn_verify);
        emailField = (EditText) findViewById(R.id.edt_email);
        codeField = (EditText) findViewById(R.id.edt_enter_code);
        generatedCode = 0;

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected()) {
                    showToast(R.string.toast_no_internet);
                    return;
                }
                final String email = emailField.getText().toString();

                if (isValidEmail(email)) {
                    // Sending is network I/O, which Android does not allow on the main thread, so
                    // it runs on a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                sendCodeEmail(email);
                                showToast(R.string.toast_email_sent);
                            } catch (RuntimeException e) {
                                showToast(R.string.toast_email_not_sent);
                            }
                        }
                    }).start();

                } else {
                    showToast(R.string.toast_invalid_email);
                }
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Long.valueOf throws NumberFormatException on empty or non-numeric text,
                    // which is caught below. Leading zeros parse away, so with code 48213, typing
                    // "048213" also matches. A mismatch does nothing.
                    if (generatedCode > 0 && generatedCode == Long.valueOf(codeField.getText().toString())) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (NumberFormatException ex) {
                    // El código introducido no es numérico: se ignora
                }
            }
        });

    }

    // Esta función genera un valor al azar de hasta 6 digitos que será enviado por email 
    
    private long generateCode() {
        // nextDouble is in [0, 1), so the product truncates to 0..999997 and adding 1 gives
        // 1..999998: at most six digits and never 0. For example, 0.5 gives 499999 + 1 = 500000.
        generatedCode = (long) (new SecureRandom().nextDouble() * 999998) + 1;
        return generatedCode;
    }

    // Envía el código por correo

    private void sendCodeEmail(String toMail) {
        Properties prop = new Properties();
        prop.put("mail.smtp.auth", "true");
        prop.put("mail.smtp.starttls.enable", "true");
        // Host and port come from system properties when those are set, otherwise from the
        // defaults; port 587 goes with the STARTTLS setting above.
        prop.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        prop.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));

        Session session = Session.getInstance(prop, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("applock.sender@mail.example", "SMTP_PASSWORD");
            }
        });

        try 
        {

            Message message = new MimeMessage(session);
            message.setFrom(new InternetAddress("applock.sender@mail.example"));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toMail));
            message.setSubject(getResources().getString(R.string.subject_forgot_password));
            // generateCode stores the new code in the field and returns it, so the body holds only
            // its decimal digits.
            message.setText(String.valueOf(generateCode()));

            // Transport.send connects, sends and closes in one blocking call.
            Transport.send(message);

        } catch (MessagingException e) {
            throw new RuntimeException(e);
        }
    }

    // Muestra un mensaje tipo Toast en el hilo de la UI.

    private void showToast(final int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ForgetPasswordActivity.this, messageId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    boolean isValidEmail(CharSequence target) {
        // The whole text must match, so surrounding spaces make the address invalid.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

 // Verifica si podemos conectarnos a una red
    
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // This is also true while the network is still connecting, so a send can still fail and
        // end in the email-not-sent toast.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
