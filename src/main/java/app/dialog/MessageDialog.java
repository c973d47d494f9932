/*
 * Builds untitled Android dialogs from a layout and wires an OK button that dismisses on a
 * completed tap. Static helpers create a single-button dialog, fill in its title and message,
 * attach the OK handler, and show it only if the owning activity is still alive. The static
 * transitionType and DialogFlags.flagSecure are read on every show call. Changing them therefore
 * affects dialogs shown afterwards, not ones already on screen.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import app.util.Callback;
import app.util.AppHelpers;

public class MessageDialog extends Dialog
{
    /**
     * Slide makes show use the slide window animation and bottom placement. Default leaves the
     * window's own animation and position.
     */
    public enum TransitionType
    {
        Default,
        Slide
    }

    /**
     * Background used by the static helpers. A value of zero or less makes their dialogs keep the
     * theme background.
     */
    public static int defaultBackground = ResourceIds.message_box;
    /**
     * Shared by every instance and read in show, not at construction.
     */
    public static TransitionType transitionType = TransitionType.Default;

    public MessageDialog(Context context, int layoutId, int backgroundId)
    {
        super(context);

        // The no-title feature has to be requested before setContentView adds content, which is
        // why this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);

        // Zero or negative ids skip the override.
        if(backgroundId > 0)
            getWindow().setBackgroundDrawableResource(backgroundId);
    }

    /**
     * The OK handler dismisses first and then calls onOk with the already dismissed dialog. A null
     * onOk just closes it.
     */
    public void setOkButton(int buttonId, final Callback onOk)
    {
        final MessageDialog dialog = this;

        View.OnTouchListener onTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(isTapInside(v, event))
                {
                    dialog.dismiss();

                    if(onOk != null)
                        onOk.call(dialog);

                    return true;
                }

                // Returning false for other events, such as ACTION_DOWN, leaves them to the
                // button's normal handling.
                return false;
            }
        };

        Button button = findViewById(ViewIds.dialogButtonOK);
        button.setText(buttonId);
        button.setOnTouchListener(onTouchListener);
    }

    /**
     * Same tap handling as setOkButton, but with literal text and no callback.
     */
    public void setOkButtonText(String buttonText)
    {
        final MessageDialog dialog = this;

        View.OnTouchListener onTouchListener = new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(isTapInside(v, event))
                {
                    dialog.dismiss();

                    return true;
                }

                return false;
            }
        };

        Button button = findViewById(ViewIds.dialogButtonOK);
        button.setText(buttonText);
        button.setOnTouchListener(onTouchListener);
    }

    /**
     * Resource-id variant that builds, fills and shows in one step, with no OK callback.
     */
    static public void showMessage(Context context, int titleId, int messageId, int okButtonId)
    {
        MessageDialog dialog = new MessageDialog(context, LayoutRes.single_button_dialog, defaultBackground);

        dialog.setTitleAndMessageIds(titleId, messageId);
        dialog.setOkButton(okButtonId, null);

        showIfAlive(context, dialog);
    }

    static public void showTitledMessage(Context context, String title, CharSequence messageBody, String okButtonText)
    {
        MessageDialog dialog = new MessageDialog(context, LayoutRes.single_button_dialog, defaultBackground);

        dialog.setTitleAndMessage(title, messageBody);
        dialog.setOkButtonText(okButtonText);

        showIfAlive(context, dialog);
    }

    static public void showIfAlive(Context context, Dialog dialog)
    {
        // A null or non-Activity context always shows, since instanceof is false for both. An
        // Activity context shows only while it is not finishing.
        if(!(context instanceof Activity) || context == null || !((Activity)context).isFinishing())
            dialog.show();
    }

    static public void setTransitionType(TransitionType type)
    {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only stored here. It takes effect the next time any dialog's show runs.
        transitionType = type;
    }

    public void setTitleAndMessageIds(int titleId, int messageId)
    {
        ((TextView)findViewById(ViewIds.title)).setText(titleId);
        ((TextView)findViewById(ViewIds.message)).setText(messageId);
    }

    public void setTitleAndMessage(CharSequence title, CharSequence message)
    {
        ((TextView)findViewById(ViewIds.title)).setText(title);

        TextView messageTextVIew = findViewById(ViewIds.message);

        // Example: a 261-character message drops to 11 dip, while one of exactly 260 keeps the
        // layout's size, and a null message is never shrunk.
        messageTextVIew.setText(message);

        // long messages get a smaller font
        if(message != null && message.length() > 260)
            messageTextVIew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
    }

    /**
     * True only for an ACTION_UP whose coordinates, relative to the view, fall within its bounds,
     * edges included. A 200 by 80 button released at (250, 40) gives false because x exceeds the
     * width.
     */
    public boolean isTapInside(View view, MotionEvent event)
    {
        if(event.getAction()== MotionEvent.ACTION_UP)
        {
            float x = event.getX();
            float y = event.getY();

            int width = view.getWidth();
            int height = view.getHeight();

            if (x >= 0 && x <= width && y >= 0 && y <= height)
                return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes to the layout's title view, since the window title bar is removed in the constructor.
     */
    @Override
    public void setTitle(int titleId)
    {
        ((TextView)findViewById(ViewIds.title)).setText(titleId);
    }

    @Override
    public void show()
    {
        // Both branches set the slide animation and bottom placement before super.show, so the
        // window appears with them applied.
        if(!DialogFlags.flagSecure)
        {
            if(transitionType ==TransitionType.Slide)
            {
                getWindow().getAttributes().windowAnimations = StyleRes.DialogSlideAnimation;

                AppHelpers.placeAtBottom(this);
            }

            super.show();
        }

        else
        {
            // the window is not focusable while it is being shown; focus is allowed again afterwards
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow();

            if(transitionType ==TransitionType.Slide)
            {
                getWindow().getAttributes().windowAnimations = StyleRes.DialogSlideAnimation;

                AppHelpers.placeAtBottom(this);
            }

            super.show();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
