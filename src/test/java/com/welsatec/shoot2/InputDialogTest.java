/*
 * Drives the game's text-input requests through their dialogs: request 3 asks for an exchange
 * code, request 4 for a new name. Each case starts the activity, checks the latest dialog's title,
 * types into its prompt field, presses a button and drains the main looper, then reads what
 * reached the game under log tag g.
 */
package com.welsatec.shoot2;

import static com.welsatec.shoot2.App.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.welsatec.util.JniProxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {
	/**
	 * The stub looks exchange codes up as system properties, which outlive a test, so a code made
	 * valid here must not stay valid for the next test.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("zeus.cdkey.GIFT");
	}

	// Sends the request, checks the dialog's title, types text and presses a button.
	private void answer(int request, int titleId, String text, int button) {
		MainActivity activity = App.start();
		JniProxy.GameRequest(request);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(titleId), shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.editText_prompt)).setText(text);
		dialog.getButton(button).performClick();
		// Runs the work queued on the main looper by the click before the caller checks messages
		// or toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exchangeKnownCodeSendsReward() {
		System.setProperty("zeus.cdkey.GIFT", "100 gold");
		// The input " GIFT " matches the key GIFT, so the text is trimmed before the code is
		// looked up.
		answer(3, R.string.exchange, " GIFT ", DialogInterface.BUTTON_POSITIVE);
		assertTrue(sent().contains("ExchangeOK=100 gold"));
	}

	@Test
	public void exchangeUnknownCodeToastsAndSendsFailure() {
		// A failed code both shows a toast and sends the platform's failure message, which names
		// the code, to the game.
		answer(3, R.string.exchange, "NOPE", DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换失败："));
		assertTrue(sent().contains("ExchangeFailed=invalid code NOPE"));
	}

	@Test
	public void renameSendsTrimmedName() {
		answer(4, R.string.rename, " Tom ", DialogInterface.BUTTON_POSITIVE);
		assertTrue(sent().contains("UpdateUsername=Tom"));
	}

	@Test
	public void emptyInputOrCancelSendsNothing() {
		answer(4, R.string.rename, "  ", DialogInterface.BUTTON_POSITIVE);
		answer(3, R.string.exchange, "GIFT", DialogInterface.BUTTON_NEGATIVE);
		// Each of the two starts sends onResume=; the blank name and the cancelled exchange add
		// nothing.
		assertEquals(Arrays.asList("onResume=", "onResume="), sent());
	}
}
