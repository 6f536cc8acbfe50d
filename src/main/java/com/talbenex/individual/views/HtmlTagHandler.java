/*
 * Adds list rendering to Html.fromHtml text: each li goes on its own line with a bullet or, inside
 * an ol, its running number.
 */
package com.talbenex.individual.views;

import android.text.Editable;
import android.text.Html;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

	// one entry a list being read: -1 for ul, else the last number of an ol
	private Stack<Integer> lists = new Stack<Integer>();

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
			// A closing ul or ol with no open list pops an empty Stack, which throws.
			if (opening)
				lists.push(tag.equalsIgnoreCase("ul") ? -1 : 0);
			else
				lists.pop();
		} else if (tag.equalsIgnoreCase("li") && opening) {
			if (output.length() > 0 && output.charAt(output.length() - 1) != '\n')
				output.append("\n");
			if (lists.isEmpty() || lists.peek() < 0) {
				output.append("\u2022 ");
			} else {
				// Three li in one ol give 1. 2. 3.
				int number = lists.pop() + 1;
				lists.push(number);
				output.append(number + ". ");
			}
		}
	}

}
