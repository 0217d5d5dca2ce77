/*
 * Builds a chat-style input bar as a vertical LinearLayout. The top row is an inflated
 * RelativeLayout with three regions: switch, container and extension. The container stacks a
 * text-entry layout and a voice-input layout, and only one of them is visible at a time. The
 * emoticon and plugin boards are created the first time they are opened and are added below that
 * row. Typing swaps the send and plugin toggles and re-renders emoji as spans, and user actions
 * are forwarded to an IInputBoardClickListener. The constructors initialise the static
 * PluginManager, EmoticonManager and RongUtils, and destroy() releases the two managers; the host
 * must call setActivity before the plugin board is first opened and must forward onActivityResult.
 */
package io.rong.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.toolkit.emoticon.BaseEmoticonPickerView;
import io.rong.toolkit.emoticon.Emoji;
import io.rong.toolkit.emoticon.EmoticonManager;
import io.rong.toolkit.emoticon.EmoticonView;
import io.rong.toolkit.emoticon.IEmoticonSelectedListener;
import io.rong.toolkit.plugin.BasePlugin;
import io.rong.toolkit.plugin.IPluginResultListener;
import io.rong.toolkit.plugin.PluginManager;
import io.rong.toolkit.plugin.PluginView;
import io.rong.toolkit.tools.RongUtils;

import java.util.ArrayList;
import java.util.List;

public class RongInputBoard extends LinearLayout {
    /**
     * Package-private so that code in this package can reach the edit field directly; every text
     * path (insertText, getText, emoji insertion, send) reads or writes it.
     */
    EditText editText;
    RelativeLayout audioInputLayout;
    FrameLayout sendToggle;
    ImageView pluginToggle;
    /**
     * Tap target whose icon and click listener are swapped by the voice toggle and by
     * setInputBarType.
     */
    private ImageView audioToggle;
    private EmoticonView emoticonView;
    private PluginView pluginView;

    private RelativeLayout switchLayout;
    private RelativeLayout extensionLayout;
    /**
     * Holds both the edit-text layout and the voice-input layout; its selected flag is set to true
     * when the emoticon board opens and to false when the plugin board opens.
     */
    RelativeLayout containerLayout;
    View editTextLayout;

    private IEmoticonSelectedListener emoticonSelectedListener;
    private IPluginResultListener pluginResultListener;
    /**
     * Stored by setActivity and handed to the PluginView only when that view is created in
     * setPluginBoard, so a later call does not reach an existing plugin board.
     */
    private volatile Activity activity;
    /**
     * Optional host watcher; the internal watcher forwards all three callbacks to it after doing
     * its own work.
     */
    TextWatcher textWatcher;
    /**
     * Remembered so that an EmoticonView created later, in setEmoticonBoard, gets the same tab-bar
     * setting.
     */
    private boolean enableTabBar;
    /**
     * Kept in a field so setInputBarType can reinstall the voice toggle behaviour after
     * TYPE_CS_ROBOT_FIRST has replaced it with the admin action.
     */
    private View.OnClickListener audioToggleClickListener;

    /**
     * Read by onTextChanged: when the text becomes empty, the plugin toggle reappears only while
     * this is true; the layout methods set it to false whenever they hide the extension region.
     */
    boolean extensionEnabled = true;
    /**
     * Reflects only the last showInputKeyBoard or hideInputKeyBoard call, not the actual soft
     * keyboard state, so a keyboard the user dismissed leaves it true.
     */
    boolean keyBoardActive = false;
    IInputBoardClickListener inputBoardClickListener;

    /**
     * initView builds the views and wires their listeners, then initData sets up the managers and
     * the emoticon and plugin result listeners; those listeners are used only later, when a board
     * or result arrives.
     */
    public RongInputBoard(Context context) {
        super(context);
        initView();
        initData();
    }

    public RongInputBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    /**
     * Hides the plugin board, the emoticon board and the soft keyboard; the voice-input layout is
     * left as it is.
     */
    public void collapseBoard() {
        hidePluginBoard();
        hideEmoticonBoard();
        hideInputKeyBoard();
    }

    /**
     * Runs the network pre-check first, then passes the result on to the plugin board; if the
     * plugin board was never opened, only the pre-check runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pluginResultListener.onBeforeActivityResult(resultCode);
        if(pluginView != null)
            pluginView.onPluginActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both calls are static, so they release manager state that is not tied to this instance;
     * building another board runs initData again and re-initialises the managers.
     */
    public void destroy() {
        PluginManager.uninit();
        EmoticonManager.uninit();
    }

    /**
     * Each style calls one private layout method that places the switch, container and extension
     * regions with RelativeLayout rules; a style with no case here leaves the layout unchanged.
     */
    public void setInputBarStyle(InputBar.Style style) {
        switch(style) {
            case STYLE_CONTAINER:
                setC();
                break;
            case STYLE_CONTAINER_EXTENSION:
                setCE();
                break;
            case STYLE_CONTAINER_EXTENSION_SWITCH:
                setCES();
                break;
            case STYLE_CONTAINER_SWITCH:
                setCS();
                break;
            case STYLE_CONTAINER_SWITCH_EXTENSION:
                setCSE();
                break;
            case STYLE_EXTENSION_CONTAINER:
                setEC();
                break;
            case STYLE_EXTENSION_CONTAINER_SWITCH:
                setECS();
                break;
            case STYLE_SWITCH_CONTAINER:
                setSC();
                break;
            case STYLE_SWITCH_CONTAINER_EXTENSION:
                setSCE();
                break;
        }
    }

    /**
     * Besides arranging the regions, the customer-service types decide what the audio toggle does:
     * the human types restore the voice icon and the shared listener, and TYPE_CS_ROBOT_FIRST
     * makes the toggle call onCSAdmin instead.
     */
    public void setInputBarType(InputBar.Type type) {
        switch(type) {
            case TYPE_CS_ROBOT:
                setC();
                break;
            case TYPE_CS_HUMAN_FIRST:
            case TYPE_CS_HUMAN:
                setSCE();
                audioToggle.setImageResource(R.drawable.rc_audio_toggle_selector);
                audioToggle.setOnClickListener(audioToggleClickListener);
                break;
            case TYPE_CS_ROBOT_FIRST:
                audioToggle.setImageResource(R.drawable.rc_cs_admin_selector);
                // This anonymous listener replaces audioToggleClickListener until a human type
                // reinstalls it.
                audioToggle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (inputBoardClickListener != null)
                            inputBoardClickListener.onCSAdmin();
                    }
                });
                setSC();
                break;
        }
    }

    public void setTextChangeWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Always appends at the end rather than at the cursor, then moves the cursor to the end. For
     * example, "hi" plus "!" gives "hi!" with the selection at 3. Null or empty text is ignored,
     * and setText fires the text watchers as a normal edit does.
     */
    public void insertText(String text) {
        if(editText != null && !TextUtils.isEmpty(text)) {
            editText.setText(editText.getText().toString() + text);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Returns the plain string without spans, or null when no edit field was found.
     */
    public String getText() {
        if(editText != null)
            return editText.getText().toString();
        return null;
    }

    /**
     * Applies the setting now if the emoticon board exists, and stores it for a board created
     * later.
     */
    public void setEmoticonTabBarEnable(boolean enable) {
        if(emoticonView != null) {
            emoticonView.setTabViewEnable(enable);
        }
        this.enableTabBar = enable;
    }

    public void addEmoticonPickerView(BaseEmoticonPickerView pickerView) {
        EmoticonManager.addPickerView(pickerView);
    }

    /**
     * A null or empty list is ignored, so the current plugin list stays; otherwise the manager's
     * list is replaced in the given order.
     */
    public void setOrderedPlugins(List<BasePlugin> plugins) {
        if(plugins != null && plugins.size() > 0) {
            PluginManager.resetPlugins(plugins);
        }
    }

    public List<BasePlugin> getPlugins() {
        return PluginManager.getPlugins();
    }

    public void addPlugin(BasePlugin plugin) {
        PluginManager.addPlugin(plugin);
    }

    /**
     * Must be called before the plugin board is first opened, because the activity is passed to
     * PluginView only when that view is created.
     */
    public void setActivity(Activity act) {
        this.activity = act;
        ViewGroup rootView = (ViewGroup) act.findViewById(android.R.id.content);
        if(rootView != null) {
        }
    }

    public void setInputBoardClickListener(IInputBoardClickListener listener) {
        this.inputBoardClickListener = listener;
    }
    /**
     * Sets up the static managers and builds the two listeners: the emoticon listener is attached
     * to each EmoticonView when it is created, and the plugin result listener is registered with
     * PluginManager here and also called directly by onActivityResult.
     */
    private void initData() {
        PluginManager.init();
        RongUtils.init(getContext());
        EmoticonManager.init(getContext());
        emoticonSelectedListener = new IEmoticonSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                if (emoji.equals("/DEL")) {
                    // The delete cell deletes as the keyboard's delete key does.
                    editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                // A selection start of -1 means there is no cursor, so the emoji is appended at
                // the end.
                int currentCursor = editText.getSelectionStart();
                StringBuilder sb = new StringBuilder(editText.getText());
                if(currentCursor == -1)
                    currentCursor = sb.length();
                // Only the first code point of the selected string is inserted, so any further
                // characters in it are dropped.
                sb.insert(currentCursor, new String(Character.toChars(emoji.codePointAt(0))));
                // Emoji.ensure turns the whole text into spannable emoji, and the internal
                // watcher's afterTextChanged also sees this new text.
                editText.setText(Emoji.ensure(editText.getContext(), sb.toString()), TextView.BufferType.SPANNABLE);
                // setText puts the cursor at the start; it goes back behind the emoji.
                editText.setSelection(currentCursor + Character.charCount(emoji.codePointAt(0)));
            }
        };

        pluginResultListener = new IPluginResultListener() {

            @Override
            public void onBeforeActivityResult(int resultCode) {
                // Only successful results are checked; when there is no network, a short toast
                // asks the user to check the connection.
                if(resultCode == Activity.RESULT_OK) {
                    if(!RongUtils.isNetworkConnected(getContext().getApplicationContext())) {
                        Toast.makeText(getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            @Override
            public void onImagePluginResult(ArrayList<Uri> result) {
                if(inputBoardClickListener != null)
                    inputBoardClickListener.onImageSendResult(result);
            }
        };

        PluginManager.setPluginResultListener(pluginResultListener);
    }

    /**
     * Inflates the row with no parent and adds it as this layout's first child at the end; both
     * stacked container children are added before any lookup through root, so ids inside them can
     * be found.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.rc_input_board));
        RelativeLayout root = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.rc_input_baord, null);

        switchLayout = (RelativeLayout) root.findViewById(R.id.rc_switch_layout);
        containerLayout = (RelativeLayout) root.findViewById(R.id.rc_container_layout);
        extensionLayout = (RelativeLayout) root.findViewById(R.id.rc_extension_layout);

        editTextLayout = LayoutInflater.from(getContext()).inflate(R.layout.rc_input_edit_text, null);
        // Text entry is the default mode, and the voice layout below starts hidden.
        editTextLayout.setVisibility(VISIBLE);
        containerLayout.addView(editTextLayout);

        audioInputLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.rc_input_audio_input, null);
        audioInputLayout.setVisibility(GONE);
        containerLayout.addView(audioInputLayout);

        editText = (EditText)root.findViewById(R.id.rc_edit_text);
        sendToggle = (FrameLayout) root.findViewById(R.id.rc_send_toggle);
        pluginToggle = (ImageView)root.findViewById(R.id.rc_plugin_toggle);

        // Returns false so the EditText still handles the touch itself (focus, cursor, keyboard);
        // the listener only notifies the host and closes both boards.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(inputBoardClickListener != null)
                    inputBoardClickListener.onEditTextClick();
                editText.setCursorVisible(true);
                if(emoticonView != null)
                    emoticonView.setVisibility(GONE);
                if(pluginView != null)
                    pluginView.setVisibility(GONE);
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(textWatcher != null)
                    textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the plugin toggle (only when the extension region is
                // enabled) and hides send; any text shows send and hides the plugin toggle.
                if (s == null || s.length() == 0) {
                    sendToggle.setVisibility(View.GONE);
                    if(extensionEnabled)
                        pluginToggle.setVisibility(View.VISIBLE);
                } else {
                    sendToggle.setVisibility(View.VISIBLE);
                    pluginToggle.setVisibility(View.GONE);
                }
                if(textWatcher != null)
                    textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-render emoji as spans without re-entering this watcher
                if (Emoji.isEmoji(s.toString())) {
                    // setText resets the cursor, so the selection is saved before the text is
                    // replaced and restored after.
                    final int selectionStart = editText.getSelectionStart();
                    final int selectionEnd = editText.getSelectionEnd();

                    editText.removeTextChangedListener( this );
                    editText.setText(Emoji.ensure(getContext(), s.toString()), TextView.BufferType.SPANNABLE);
                    editText.addTextChangedListener( this );

                    editText.setSelection(selectionStart, selectionEnd);
                }

                if(textWatcher != null)
                    textWatcher.afterTextChanged(s);
            }
        });

        audioToggle = (ImageView) root.findViewById(R.id.rc_audio_toggle);
        audioToggleClickListener =  new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If voice input is showing, this switches back to typing: the voice icon comes
                // back, the voice layout hides and the keyboard opens.
                if(audioInputLayout.getVisibility() == VISIBLE) {
                    ((ImageView)view).setImageResource(R.drawable.rc_audio_toggle_selector);
                    hideAudioInputLayout();
                    showInputKeyBoard();
                } else {
                    // Voice mode starts only when a host listener is set; without one the tap does
                    // nothing.
                    if(inputBoardClickListener != null ) {
                        inputBoardClickListener.onAudioClick();
                        ((ImageView)view).setImageResource(R.drawable.rc_keyboard_toggle_selector);
                        hideInputKeyBoard();
                        hideEmoticonBoard();
                        RongInputBoard.this.audioInputLayout.setVisibility(VISIBLE);
                        // Brings the voice layout above the edit-text layout, since both share the
                        // container.
                        RongInputBoard.this.audioInputLayout.bringToFront();
                    }
                }
            }
        };
        audioToggle.setOnClickListener(audioToggleClickListener);

        audioInputLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press down starts recording and a release ends it; the listener returns false,
                // so it does not consume the event.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(inputBoardClickListener != null)
                        inputBoardClickListener.onRecordStart();
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(inputBoardClickListener != null)
                        inputBoardClickListener.onRecordEnd();
                }
                return false;
            }
        });

        sendToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current plain text; the field is not cleared here.
                if(inputBoardClickListener != null)
                    inputBoardClickListener.onSendTextClick(editText.getText().toString());
            }
        });

        pluginToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputBoardClickListener != null)
                    inputBoardClickListener.onPluginClick();
                // The host is notified before the plugin board is toggled, so it sees the board's
                // state from before the click.
                setPluginBoard();
            }
        });

        View emoticonToggle = root.findViewById(R.id.rc_emoticon_toggle);
        emoticonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(inputBoardClickListener != null)
                    inputBoardClickListener.onEmoticonClick();
                // The host is notified first, then the emoticon board toggles open or closed.
                setEmoticonBoard();
            }
        });
        addView(root);
    }

    final void hideAudioInputLayout() {
        if(audioInputLayout != null)
            audioInputLayout.setVisibility(View.GONE);
    }

    final void hideEmoticonBoard() {
        if(emoticonView != null)
            emoticonView.setVisibility(View.GONE);
    }

    /**
     * Toggles the emoticon board. The first call creates it, adds it below the input row, attaches
     * the emoji listener and the stored tab-bar setting, and then calls init.
     */
    final void setEmoticonBoard() {
        if(emoticonView != null) {
            if(emoticonView.getVisibility() == View.VISIBLE) {
                emoticonView.setVisibility(View.GONE);
            } else {
                emoticonView.setVisibility(View.VISIBLE);
                containerLayout.setSelected(true);
            }
        } else {
            emoticonView = new EmoticonView(getContext());
            emoticonView.setVisibility(View.VISIBLE);
            emoticonView.setOnEmoticonClickListener(emoticonSelectedListener);
            containerLayout.setSelected(true);
            addView(emoticonView);
            emoticonView.setTabViewEnable(enableTabBar);
            emoticonView.init();
        }
    }

    final void hidePluginBoard() {
        if(pluginView != null)
            pluginView.setVisibility(View.GONE);
    }

    /**
     * Toggles the plugin board. The first call creates it, adds it below the input row and gives
     * it the stored activity before init, so setActivity must already have been called.
     */
    final void setPluginBoard() {
        if(pluginView != null) {
            if(pluginView.getVisibility() == View.VISIBLE) {
                pluginView.setVisibility(View.GONE);
            } else {
                pluginView.setVisibility(View.VISIBLE);
                containerLayout.setSelected(false);
            }
        } else {
            pluginView = new PluginView(getContext());
            addView(pluginView);
            pluginView.setVisibility(View.VISIBLE);
            containerLayout.setSelected(false);
            pluginView.setActivity(activity);
            pluginView.init();
        }
    }

    final boolean isKeyBoardActive() {
        return keyBoardActive;
    }
    /**
     * Hides the cursor, asks the input method to close the keyboard for the field's window, drops
     * focus and clears the flag.
     */
    final void hideInputKeyBoard() {
        editText.setCursorVisible(false);
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
        keyBoardActive = false;
    }

    final void showInputKeyBoard() {
        editText.setCursorVisible(true);
        // Focus is requested first because the input method shows the keyboard only for a focused
        // view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        keyBoardActive = true;
    }

    /**
     * Switch region at the left, extension region at the right, and the container fills the width
     * between them through LEFT_OF and RIGHT_OF; the plugin toggle is enabled.
     */
    private void setSCE() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        switchLayout.setLayoutParams(p);
        switchLayout.setVisibility(VISIBLE);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        extensionLayout.setLayoutParams(p);
        extensionLayout.setVisibility(VISIBLE);
        extensionEnabled = true;

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, extensionLayout.getId());
        p.addRule(RelativeLayout.RIGHT_OF, switchLayout.getId());
        containerLayout.setLayoutParams(p);
        containerLayout.setVisibility(VISIBLE);
    }

    /**
     * Mirror of setSCE: extension region at the left, switch region at the right, container in
     * between.
     */
    private void setECS() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        extensionEnabled = true;
        extensionLayout.setVisibility(VISIBLE);
        extensionLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        switchLayout.setVisibility(VISIBLE);
        switchLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, switchLayout.getId());
        p.addRule(RelativeLayout.RIGHT_OF, extensionLayout.getId());
        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }

    /**
     * Switch region at the right edge, extension region just to its left, and the container takes
     * the rest to the left of the extension region.
     */
    private void setCES() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        switchLayout.setVisibility(VISIBLE);
        switchLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, switchLayout.getId());
        extensionEnabled = true;
        extensionLayout.setVisibility(VISIBLE);
        extensionLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, extensionLayout.getId());
        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }

    /**
     * Extension region at the right edge, switch region just to its left, and the container takes
     * the rest to the left of the switch region.
     */
    private void setCSE() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        extensionEnabled = true;
        extensionLayout.setVisibility(VISIBLE);
        extensionLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, extensionLayout.getId());
        switchLayout.setVisibility(VISIBLE);
        switchLayout.setLayoutParams(p);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, switchLayout.getId());
        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }

    /**
     * Switch region at the left and the extension region hidden, which turns off the plugin
     * toggle; the container sits right of the switch region.
     */
    private void setSC() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        switchLayout.setVisibility(View.VISIBLE);
        switchLayout.setLayoutParams(p);
        extensionLayout.setVisibility(View.GONE);
        extensionEnabled = false;

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        p.addRule(RelativeLayout.LEFT_OF, extensionLayout.getId());
        p.addRule(RelativeLayout.RIGHT_OF, switchLayout.getId());

        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }

    /**
     * Switch region at the right and the extension region hidden, which turns off the plugin
     * toggle; the container sits left of the switch region.
     */
    private void setCS() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        switchLayout.setVisibility(VISIBLE);
        switchLayout.setLayoutParams(p);
        extensionLayout.setVisibility(View.GONE);
        extensionEnabled = false;

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        p.addRule(RelativeLayout.LEFT_OF, switchLayout.getId());
        p.addRule(RelativeLayout.RIGHT_OF, extensionLayout.getId());

        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);

    }

    /**
     * Extension region at the left and the switch region hidden; the container fills the space to
     * its right.
     */
    private void setEC() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        extensionEnabled = true;
        extensionLayout.setVisibility(View.VISIBLE);
        extensionLayout.setLayoutParams(p);
        switchLayout.setVisibility(View.GONE);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        p.addRule(RelativeLayout.RIGHT_OF, extensionLayout.getId());
        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }

    /**
     * Extension region at the right and the switch region hidden; the container fills the space to
     * its left.
     */
    private void setCE() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        extensionEnabled = true;
        extensionLayout.setVisibility(View.VISIBLE);
        extensionLayout.setLayoutParams(p);
        switchLayout.setVisibility(View.GONE);

        p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.LEFT_OF, extensionLayout.getId());
        containerLayout.setVisibility(VISIBLE);

        containerLayout.setLayoutParams(p);
    }

    /**
     * Hides both side regions and turns off the plugin toggle, so the container spans the full
     * width.
     */
    private void setC() {
        switchLayout.setVisibility(View.GONE);
        extensionLayout.setVisibility(View.GONE);
        extensionEnabled = false;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        containerLayout.setVisibility(VISIBLE);
        containerLayout.setLayoutParams(p);
    }
}
