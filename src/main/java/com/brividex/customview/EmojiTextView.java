/*
 * Turns plain text with emoticons into styled text with inline images. setEmojiText rewrites each
 * emoticon as an img tag naming a drawable and parses the result with Html.fromHtml, and the
 * EmojiImageGetter built around this view loads each named image. The rewrite is a fixed chain of
 * literal replacements, so where emoticons overlap, the order of the steps decides which one wins.
 */
package com.brividex.customview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

public class EmojiTextView extends TextView {
	/**
	 * Each constructor sets this field. The image getter reads it for the package name it uses to
	 * look up drawables.
	 */
	Context context;

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public EmojiTextView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Field initializers run after the superclass constructor and before each constructor body.
	 * The getter is handed this view here, and context is read only later, when an image is
	 * resolved.
	 */
	private Html.ImageGetter imageGetter = new EmojiImageGetter(this);

	/**
	 * Longer emoticons are replaced before their prefixes. ":))" comes before ":)", so "ha :))"
	 * becomes one laugh image rather than a smile followed by a stray ")". Any HTML already in the
	 * text is parsed as HTML too, and a null text throws at the first replaceAll.
	 */
	public final void setEmojiText(String text) {
		text = text.replaceAll(Pattern.quote(":))"),
				"<img src=\"laugh\"/>");
		text = text.replaceAll(Pattern.quote(":)"),
				"<img src=\"smile\"/>");
		text = text.replaceAll(Pattern.quote(":(("),
				"<img src=\"bawling\"/>");
		text = text.replaceAll(Pattern.quote(":("),
				"<img src=\"frown\"/>");
		text = text.replaceAll(Pattern.quote(";)"),
				"<img src=\"wink\"/>");
		text = text.replaceAll(Pattern.quote("<3"),
				"<img src=\"heart\"/>");
		text = text.replaceAll(Pattern.quote(":-\""),
				"<img src=\"e005\"/>");
		text = text.replaceAll(Pattern.quote(":|"),
				"<img src=\"bored\"/>");
		text = text.replaceAll(Pattern.quote(":3"),
				"<img src=\"curlylips\"/>");
		text = text.replaceAll(Pattern.quote(":\">"),
				"<img src=\"shy\"/>");
		text = text.replaceAll(Pattern.quote(":*"),
				"<img src=\"x3\"/>");
		text = text.replaceAll(Pattern.quote("=))"),
				"<img src=\"roflmao\"/>");
		text = text.replaceAll(Pattern.quote("B-)"),
				"<img src=\"cool\"/>");
		text = text.replaceAll(Pattern.quote(":D"),
				"<img src=\"biggrin\"/>");
		text = text.replaceAll(Pattern.quote(":-ss"),
				"<img src=\"nailbiting\"/>");
		text = text.replaceAll(Pattern.quote(":-O"),
				"<img src=\"grumpy\"/>");
		text = text.replaceAll(Pattern.quote(":-?"),
				"<img src=\"o_o\"/>");
		text = text.replaceAll(Pattern.quote(":-w"),
				"<img src=\"meh\"/>");
		// The lookbehind keeps this step from consuming the closing "/>" of a tag inserted
		// earlier. ":):P" first becomes <img src="smile"/>:P, where ">:P" would otherwise match
		// the tag's own ">". With that match skipped, the ":P" step then turns the rest into a
		// tongue image.
		text = text.replaceAll("(?<!/)" + Pattern.quote(">:P"),
				"<img src=\"yuck\"/>");
		text = text.replaceAll(Pattern.quote(":P"),
				"<img src=\"tongue\"/>");
		text = text.replaceAll(Pattern.quote("=P"),
				"<img src=\"hungry\"/>");
		text = text.replaceAll(Pattern.quote("~:-B"),
				"<img src=\"geek\"/>");
		text = text.replaceAll(Pattern.quote("8-}"),
				"<img src=\"confused\"/>");
		text = text.replaceAll(Pattern.quote(":X"),
				"<img src=\"inlove\"/>");
		text = text.replaceAll(Pattern.quote("x("),
				"<img src=\"banghead\"/>");
		text = text.replaceAll(Pattern.quote(":-<"),
				"<img src=\"frown\"/>");
		text = text.replaceAll(Pattern.quote(":-/"),
				"<img src=\"unsure\"/>");
		text = text.replaceAll(Pattern.quote(":v"),
				"<img src=\"wtf\"/>");
		text = text.replaceAll(Pattern.quote("\u2665"),
				"<img src=\"heart\"/>");
		text = text.replaceAll(Pattern.quote(":poop:"),
				"<img src=\"poop\"/>");
		text = text.replaceAll(Pattern.quote("(n)"),
				"<img src=\"thumbsdown\"/>");
		text = text.replaceAll(Pattern.quote("(y)"),
				"<img src=\"thumbsup\"/>");
		text = text.replaceAll(Pattern.quote("(finger)"),
				"<img src=\"finger\"/>");

		Spanned spanned = Html.fromHtml(text, imageGetter, null);

		setText(spanned);
	}
}
