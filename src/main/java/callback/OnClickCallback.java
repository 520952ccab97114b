package callback;

/** Receives the clicks of a generated binding's listeners, each tagged with its listener id. */
public interface OnClickCallback {
    void _internalCallbackOnClick(int sourceId, android.view.View view);
}
