package io.rong.toolkit;

/**
 * The input bar's layouts and customer-service types that RongInputBoard switches on. A style
 * names, left to right, the parts it shows: the switch (audio toggle), the container (text field)
 * and the extension (plugin toggle).
 */
public class InputBar {

    public enum Style {
        STYLE_CONTAINER,
        STYLE_CONTAINER_EXTENSION,
        STYLE_CONTAINER_EXTENSION_SWITCH,
        STYLE_CONTAINER_SWITCH,
        STYLE_CONTAINER_SWITCH_EXTENSION,
        STYLE_EXTENSION_CONTAINER,
        STYLE_EXTENSION_CONTAINER_SWITCH,
        STYLE_SWITCH_CONTAINER,
        STYLE_SWITCH_CONTAINER_EXTENSION
    }

    public enum Type {
        TYPE_CS_ROBOT,
        TYPE_CS_HUMAN_FIRST,
        TYPE_CS_HUMAN,
        TYPE_CS_ROBOT_FIRST
    }
}
