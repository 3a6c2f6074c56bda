/** Stand-in for the Hyphenate (Easemob) IM SDK's EMMessageBody. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
