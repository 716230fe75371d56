/*
 * Implementations get the committed content together with the int flags and the options Bundle
 * from the same commit.
 */
package inputsupport;

import android.os.Bundle;

import inputinfo.CommittedContent;

/** Receives content an input method commits; true when it was handled. */
public interface CommitContentListener {
    boolean onCommitContent(CommittedContent content, int flags, Bundle opts);
}
