package app.callbacks;

import app.util.ResultData;

/**
 * Callback that receives one ResultData. Callers decide when it fires.
 */
public interface ResultCallback {
    void onResult(ResultData result);
}
