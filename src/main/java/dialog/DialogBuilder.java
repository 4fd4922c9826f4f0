package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlatro.fssztTec.R;

/**
 * A dialog made from one layout. Texts and click listeners are set on the layout's views by id;
 * the window width and height are ratios of the screen, applied to the window as they are set.
 * Several names of the same setter are kept, as the screens use them.
 */
public class DialogBuilder {
    private final Dialog dialog;
    private final View root;

    private DialogBuilder(Context context, int layoutRes) {
        boolean style = "style".equals(context.getResources().getResourceTypeName(layoutRes));
        dialog = style ? new Dialog(context, layoutRes) : new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = LayoutInflater.from(context).inflate(style ? R.layout.dialog_confirm : layoutRes, null);
        dialog.setContentView(root);
        // The layout draws its own background, edge to edge.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * layoutRes is a layout, or a dialog style for the confirm layout (content_tv, cancel_btn, sure_btn).
     */
    public static DialogBuilder create(Context context, int layoutRes) {
        return new DialogBuilder(context, layoutRes);
    }

    public static DialogBuilder build(Context context, int layoutRes) {
        return create(context, layoutRes);
    }

    /**
     * The window is ratio times the screen width wide, e.g. 0.8; its height stays as it is.
     */
    public DialogBuilder setWidthRatio(double ratio) {
        Window window = dialog.getWindow();
        window.setLayout((int) (ratio * root.getResources().getDisplayMetrics().widthPixels), window.getAttributes().height);
        return this;
    }

    public DialogBuilder setWidthScale(double ratio) {
        return setWidthRatio(ratio);
    }

    public DialogBuilder widthRatio(double ratio) {
        return setWidthRatio(ratio);
    }

    public DialogBuilder setHeightRatio(double ratio) {
        Window window = dialog.getWindow();
        window.setLayout(window.getAttributes().width, (int) (ratio * root.getResources().getDisplayMetrics().heightPixels));
        return this;
    }

    public DialogBuilder heightRatio(double ratio) {
        return setHeightRatio(ratio);
    }

    /**
     * Where the window sits on the screen, e.g. Gravity.BOTTOM.
     */
    public DialogBuilder setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
        return this;
    }

    public DialogBuilder gravity(int gravity) {
        return setGravity(gravity);
    }

    public DialogBuilder setText(int viewId, CharSequence text) {
        ((TextView) root.findViewById(viewId)).setText(text);
        return this;
    }

    public DialogBuilder setViewText(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public DialogBuilder setMessage(int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public DialogBuilder setViewTextColor(int viewId, int color) {
        ((TextView) root.findViewById(viewId)).setTextColor(color);
        return this;
    }

    public DialogBuilder setViewChecked(int viewId, boolean checked) {
        ((CompoundButton) root.findViewById(viewId)).setChecked(checked);
        return this;
    }

    /**
     * Each view of viewIds reports its clicks to listener. The dialog stays open: the listener
     * dismisses it when it should close.
     */
    public DialogBuilder setButton(ButtonClick listener, int... viewIds) {
        for (int viewId : viewIds) {
            root.findViewById(viewId).setOnClickListener(v -> listener.onClick(v, this));
        }
        return this;
    }

    public DialogBuilder setOnClickListener(ButtonClick listener, int... viewIds) {
        return setButton(listener, viewIds);
    }

    public DialogBuilder setButtonListener(ButtonClick listener, int... viewIds) {
        return setButton(listener, viewIds);
    }

    public DialogBuilder setButtons(ButtonClick listener, int... viewIds) {
        return setButton(listener, viewIds);
    }

    public DialogBuilder setViewClickListener(ButtonClick listener, int... viewIds) {
        return setButton(listener, viewIds);
    }

    public <V extends View> V findViewById(int viewId) {
        return root.findViewById(viewId);
    }

    public View getView(int viewId) {
        return root.findViewById(viewId);
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * A click on a dialog view, with the dialog it belongs to. Lambdas implement this.
     */
    public interface ButtonClick {
        void onClick(View view, DialogBuilder dialog);
    }

    /**
     * The listener the screens implement, under either method name: each one defaults to the
     * other, so an implementation overrides exactly one of them.
     */
    public interface DialogButtonListener extends ButtonClick {
        @Override
        default void onClick(View view, DialogBuilder dialog) {
            onButtonClick(view, dialog);
        }

        default void onButtonClick(View view, DialogBuilder dialog) {
            onClick(view, dialog);
        }
    }
}
