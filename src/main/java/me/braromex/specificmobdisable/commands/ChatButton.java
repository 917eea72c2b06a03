/*
 * Wraps one BungeeCord chat component that can be clicked and hovered. It either takes a ready
 * component or builds one from text, colour, boldness, a click action with its value, and a hover
 * text with its own colour and italics.
 */
package me.braromex.specificmobdisable.commands;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class ChatButton {

    private final TextComponent _textComponent;

    public ChatButton(TextComponent textComponent){

        _textComponent = textComponent;
    }

    public ChatButton(String text, ChatColor color, boolean bold, ClickEvent.Action clickAction, String clickParameter,
                      HoverEvent.Action hoverAction, ChatColor hoverColor, String hoverParameter, boolean hoverItalic){

        _textComponent = new TextComponent(text);

        _textComponent.setColor(color);
        _textComponent.setBold(bold);

        _textComponent.setClickEvent(new ClickEvent(clickAction, clickParameter));
        // The hover text is built as its own component, so its colour and italics are set apart
        // from the button's colour and boldness.
        _textComponent.setHoverEvent(new HoverEvent(hoverAction, new ComponentBuilder(hoverParameter)
                .color(hoverColor).italic(hoverItalic).create()));
    }

    public TextComponent getTextComponent(){

        return _textComponent;
    }
}
