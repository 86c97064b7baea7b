package com.valravo.listener;

/**
 * Told the outcome of a send or check of a verification code; verifyType is -1 on failure.
 */
public interface VerificationCodeListener {
	void onVerificationCode(int verifyType, UcsReason reason);
}
