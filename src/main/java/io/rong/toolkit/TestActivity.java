/*
 * Hosts a RongInputBoard on a test screen and lets buttons change how it looks while the app runs.
 * onCreate inflates the layout, gives the board this Activity and registers this object as its
 * click listener. It then wires nine buttons to bar styles and three to bar types, and adds a
 * location plugin and an emoji picker. Activity results are forwarded to the board after the
 * framework handles them, and the board is destroyed along with the Activity. Every listener
 * callback here is empty, so taps on the board add no behavior of this screen's own.
 */
package io.rong.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import io.rong.toolkit.emoticon.EmojiPickerView;
import io.rong.toolkit.plugin.LocationPlugin;

import java.util.List;

public class TestActivity extends Activity implements IInputBoardClickListener {

    /**
     * Assigned once in onCreate from the inflated layout; the click handlers and lifecycle methods
     * below all read it, so it is null until onCreate has run.
     */
    RongInputBoard inputBoard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        inputBoard = (RongInputBoard) findViewById(R.id.input_board);
        // The board gets both the host Activity and this object as its click listener; the empty
        // callbacks at the end of the class are the ones it will call.
        inputBoard.setActivity(this);
        inputBoard.setInputBoardClickListener(this);
        // Each of the nine buttons from here on passes one fixed InputBar.Style value to
        // setInputBarStyle, so the last button clicked decides the style requested.
        findViewById(R.id.setC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER);
            }
        });

        findViewById(R.id.setCE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_EXTENSION);
            }
        });

        findViewById(R.id.setCES).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_EXTENSION_SWITCH);
            }
        });

        findViewById(R.id.setCS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_SWITCH);
            }
        });

        findViewById(R.id.setCSE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_SWITCH_EXTENSION);
            }
        });

        findViewById(R.id.setEC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_EXTENSION_CONTAINER);
            }
        });

        findViewById(R.id.setECS).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_EXTENSION_CONTAINER_SWITCH);
            }
        });

        findViewById(R.id.setSCE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_SWITCH_CONTAINER_EXTENSION);
            }
        });

        findViewById(R.id.setSC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarStyle(InputBar.Style.STYLE_SWITCH_CONTAINER);
            }
        });

        // These three buttons change the bar type instead of the style, choosing
        // TYPE_CS_ROBOT_FIRST, TYPE_CS_ROBOT or TYPE_CS_HUMAN.
        findViewById(R.id.setRobot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarType(InputBar.Type.TYPE_CS_ROBOT_FIRST);
            }
        });

        findViewById(R.id.setRobotOnly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarType(InputBar.Type.TYPE_CS_ROBOT);
            }
        });

        findViewById(R.id.setHuman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputBoard.setInputBarType(InputBar.Type.TYPE_CS_HUMAN);
            }
        });

        // The emoji picker is built with this Activity as its Context; once it is added,
        // setEmoticonTabBarEnable(false) turns the emoticon tab bar off.
        inputBoard.addPlugin(new LocationPlugin());
        inputBoard.addEmoticonPickerView(new EmojiPickerView(this));
        inputBoard.setEmoticonTabBarEnable(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the same request code, result code and Intent go to the board
        // unchanged, so the board sees every result this Activity receives.
        super.onActivityResult(requestCode, resultCode, data);
        inputBoard.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        // The board is released before super.onDestroy runs.
        inputBoard.destroy();
        super.onDestroy();
    }

    /**
     * Sent text, edit-text taps and picked image Uris are all ignored by this screen.
     */
    @Override
    public void onSendTextClick(String text) {
    }

    @Override
    public void onEditTextClick() {
    }

    @Override
    public void onImageSendResult(List<Uri> uriList) {
    }

    public void onLocationSendResult() {
    }

    /**
     * The toggle callbacks and the other callbacks do nothing; any default handling is left to
     * the board.
     */
    @Override
    public void onAudioClick() {
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onEmoticonClick() {
    }

    @Override
    public void onPluginClick() {
    }
}
