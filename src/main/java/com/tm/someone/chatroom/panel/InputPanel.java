/*
 * Builds a chat input bar from an inflated layout made of an editor, a send button and an emoji
 * board. Each text change re-parses the editor text through EmojiParser, and send is enabled only
 * while there is text. Emoji taps either insert a code at the cursor or act as backspace. Send
 * passes the text and the value from setType to the registered SendListener, then clears the
 * editor and hides the panel.
 */
package com.tm.someone.chatroom.panel;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tm.someone.R;

public class InputPanel extends LinearLayout {
    private ViewGroup inputBar;
    private EditText editor;
    private TextView sendView;
    private EmojiBoard emojiBoard;
    /**
     * Passed unchanged to SendListener.onSend, and stays 0 until setType is called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout to the panel and returns the panel
        // itself, so root is this InputPanel.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_input_panel, this);
        inputBar = (ViewGroup) findViewById(R.id.input_bar);
        editor = (EditText) findViewById(R.id.input_editor);
        sendView = (TextView) findViewById(R.id.input_send);
        emojiBoard = (EmojiBoard) findViewById(R.id.input_emoji_board);
        //获取焦点
        editor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                // Marks the bar as selected only while the editor has focus, so its state-based
                // styling follows focus.
                inputBar.setSelected(focus);
            }
        });
        //编辑正在输入值
        editor.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence c, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence c, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled for any non-empty text, so a single space still enables it.
                sendView.setEnabled(!editable.toString().isEmpty());
                int startSelectionPosition = editor.getSelectionStart();
                int endSelectionPosition = editor.getSelectionEnd();
                // The watcher detaches itself because setText below fires afterTextChanged again,
                // which would recurse without end.
                editor.removeTextChangedListener(this);
                CharSequence newEdit = EmojiParser.parse(editable.toString(), editor.getTextSize());
                editor.setText(newEdit, TextView.BufferType.SPANNABLE);
                // setText moves the cursor, so the selection saved before parsing is put back.
                editor.setSelection(startSelectionPosition, endSelectionPosition);
                editor.addTextChangedListener(this);
            }
        });


        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panelListener != null) {
                    // The text is read before clear() below, so the listener gets the whole
                    // message.
                    panelListener.onSend(editor.getText().toString(),type);
                }
                editor.getText().clear();
                // Hides this panel (root is the panel itself) after every send, even when no
                // listener is set.
                root.setVisibility(View.GONE);

            }
        });

        emojiBoard.setItemClickListener(new EmojiBoard.ItemClickListener() {
            @Override
            public void onItemClick(String code) {
                if (code.equals("/DEL")) {
                    // The "/DEL" code sends only a key-down DEL event, which removes the character
                    // before the cursor the way backspace does.
                    editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    // Inserts the code at the selection start, and the text watcher then re-parses
                    // it into an emoji.
                    editor.getText().insert(editor.getSelectionStart(), code);
                }
            }
        });

    }


    /**
     * Stays null until setPanelListener is called; until then send only clears the editor and
     * hides the panel.
     */
    private SendListener panelListener;

    public void setPanelListener(SendListener listener) {
        panelListener = listener;
    }




    public interface SendListener {
        void onSend(String message, int type);
    }
}
