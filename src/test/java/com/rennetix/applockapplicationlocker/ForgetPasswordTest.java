/*
 * Drives ForgetPasswordActivity against an in-process GreenMail SMTP server. Before each test, the
 * server's host and port go into the JavaMail system properties and the screen is started. Each
 * test then fakes the network state, types an address and taps send. It checks the mail the server
 * received, the toast shown, and whether the screen finished with RESULT_OK.
 */
package com.rennetix.applockapplicationlocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.rennetix.applockapplicationlocker.eternal_utils.ForgetPasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest extends ScreenTestSupport {

    /**
     * GreenMailRule starts the SMTP server on a test port before each test and stops it
     * afterwards, so every test begins with an empty inbox.
     */
    @Rule
    public final GreenMailRule mailServer = new GreenMailRule(ServerSetupTest.SMTP);

    private ForgetPasswordActivity screen;

    @Before
    public void pointTheMailAtTheLocalServer() {
        // Set JVM-wide under the standard JavaMail keys, and before the screen is started.
        System.setProperty("mail.smtp.host", mailServer.getSmtp().getBindTo());
        System.setProperty("mail.smtp.port", String.valueOf(mailServer.getSmtp().getPort()));
        // Creates an account for the sending address on the server, so a login with these
        // credentials is accepted.
        mailServer.setUser("applock.sender@mail.example", "SMTP_PASSWORD");
        screen = start(new Intent(context(), ForgetPasswordActivity.class));
    }

    /** Asks for a code by mail, with or without a network. */
    private void requestCode(boolean connected, String address) {
        // A null active network info makes the connectivity service report no connection at all.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        type(R.id.edt_email, address);
        screen.findViewById(R.id.btn_send_code).performClick();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private String sendCodeTo(String address) throws Exception {
        requestCode(true, address);
        // Waits up to 10 000 ms for one message; a timeout returns false and fails the test.
        assertTrue(mailServer.waitForIncomingEmail(10000, 1));
        MimeMessage mail = mailServer.getReceivedMessages()[0];
        assertEquals(address, mail.getAllRecipients()[0].toString());
        assertEquals(context().getString(R.string.subject_forgot_password), mail.getSubject());
        // The whole trimmed body is taken as the code and must be 1 to 6 digits; the body is the
        // failure message, so a mismatch shows what arrived.
        String code = GreenMailUtil.getBody(mail).trim();
        assertTrue(code, code.matches("[0-9]{1,6}"));
        return code;
    }

    private static void assertToast(int message) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart, which is about 5 s, running the main looper each
        // round. This lets the toast posted after the mail attempt reach the shadow before the
        // check.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(context().getString(message), ShadowToast.getTextOfLatestToast());
    }

    private void verify(String code) {
        type(R.id.edt_enter_code, code);
        screen.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void theMailedCodeVerifiesAndTheScreenReturnsOk() throws Exception {
        String code = sendCodeTo("owner@example.com");
        assertToast(R.string.toast_email_sent);

        verify(code);
        // Only the mailed code finishes the screen.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anotherNumberOrTextThatIsNoNumberLeavesTheScreenOpen() throws Exception {
        String code = sendCodeTo("owner@example.com");
        // Parsing and adding one always gives another number. For example, "042917" becomes 42918.
        // "abc" then checks text that is not a number at all.
        verify(String.valueOf(Long.parseLong(code) + 1));
        verify("abc");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aMalformedAddressGetsNoMail() throws Exception {
        // No @ sign, so the screen must refuse the address before any mail is sent.
        requestCode(true, "owner.example.com");
        assertToast(R.string.toast_invalid_email);
        assertEquals(0, mailServer.getReceivedMessages().length);
    }

    @Test
    public void aMailServerThatCannotBeReachedIsSaidAndDoesNotCrash() throws Exception {
        // Stopping the server first makes the connection fail, and the test expects a toast rather
        // than an exception.
        mailServer.stop();
        requestCode(true, "owner@example.com");
        assertToast(R.string.toast_email_not_sent);
    }

    @Test
    public void withoutANetworkNoMailIsSent() throws Exception {
        requestCode(false, "owner@example.com");
        assertToast(R.string.toast_no_internet);
        assertEquals(0, mailServer.getReceivedMessages().length);
    }
}
