/*
 * Holds one target object and a boolean flag, and the kind field picks how the target is used. As
 * a lifecycle callback, a sets the flag and finishes the SignInHubActivity held by an
 * ActivityHolder target, passing the activity's s and t to setResult. With a
 * TextDirectionAlgorithm target, isRtlText looks for the first strong direction in the text and
 * falls back to the flag when it finds none.
 */
package app.auth;

import app.loader.DataLoader;
import app.text.TextDirectionAlgorithm;
import app.text.TextDirections;
import app.wrapper.ActivityHolder;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class CallbackHolder implements androidx.lifecycle.f0_2 {
	private static final int TYPE_TEXT_HEURISTIC = 1;
	private static final int TYPE_ACTIVITY_FINISH = 2;

	public final Object target;
	public boolean flag;
	public int kind;

	public CallbackHolder(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public CallbackHolder(int kind, Object target, boolean flag) {
		this.kind = kind;
		this.target = target;
		this.flag = flag;
	}

	public CallbackHolder(TextDirectionAlgorithm check, boolean initialFlag) {
		this(TYPE_TEXT_HEURISTIC, check);
		this.flag = initialFlag;
	}

	/**
	 * The loader argument is not stored: only the holder becomes the target, and the flag starts
	 * false.
	 */
	public CallbackHolder(DataLoader loader, ActivityHolder holder) {
		this.kind = TYPE_ACTIVITY_FINISH;
		this.flag = false;
		this.target = holder;
	}

	@Override
	public void a(Object obj) {
		switch (kind) {
			case TYPE_ACTIVITY_FINISH:
			default:
				// The flag is set before the activity is touched, so getFlag returns true once a
				// has been called.
				flag = true;
				ActivityHolder hub = (ActivityHolder) target;
				hub.getClass();
				SignInHubActivity activity = (SignInHubActivity) hub.activity;
				activity.setResult(activity.s, activity.t);
				activity.finish();
				break;
		}
	}

	public boolean getFlag() {
		return flag;
	}

	/** True if the first strong character within the first count characters is right-to-left; otherwise falls back to the flag. */
	public boolean isRtlText(CharSequence charSequence, int count) {
		// count must lie in 0..length; for example, a three-character string accepts a count from
		// 0 to 3.
		if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
			throw new IllegalArgumentException();
		}
		TextDirectionAlgorithm textDir = (TextDirectionAlgorithm) target;
		if (textDir != null) {
			textDir.getClass();
			// State 2 means no strong character has been seen yet, 0 means right-to-left and 1
			// means left-to-right. The loop stops as soon as the state leaves 2.
			int state = 2;
			for (int index = 0; index < count && state == 2; index++) {
				byte directionality = Character.getDirectionality(charSequence.charAt(index));
				CallbackHolder stripResult = TextDirections.defaultHeuristic;
				// Directionality 0 (left-to-right) and 14–15 (LRE, LRO) fall through to state 1,
				// while 1–2 (right-to-left, Arabic) and 16–17 (RLE, RLO) give state 0, and
				// anything else keeps state 2. For example, in "1a" the digit keeps state 2 and
				// 'a' sets 1, so the result is false.
				if (directionality != 0) {
					if (directionality != 1 && directionality != 2) {
						switch (directionality) {
							case 14:
							case 15:
								break;
							case 16:
							case 17:
								state = 0;
								continue;
							default:
								state = 2;
								continue;
						}
					} else {
						state = 0;
						continue;
					}
				}
				state = 1;
			}
			// If no strong character appears within count, which includes count 0, the method
			// returns the flag.
			if (state == 0) {
				return true;
			}
			if (state != 1) {
				return getFlag();
			}
			return false;
		}
		return getFlag();
	}

	@Override
	public String toString() {
		// ActivityHolder targets supply their own text form, and other kinds use Object's.
		switch (kind) {
			case TYPE_ACTIVITY_FINISH:
				return ((ActivityHolder) target).toString();
			default:
				return super.toString();
		}
	}
}
