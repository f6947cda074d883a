/*
 * A fixed lookup from lowercase color names to packed 24-bit RGB integers, built once when the
 * class loads. The static initializer fills a private HashMap and then wraps it read-only, so the
 * table cannot change after that point. Callers use getColor to look up a name and get null when
 * the name is absent. Keys are matched exactly, with no trimming or case folding.
 */
package com.evdefen.u2bb.u2bb.ufe73u1d62.picture;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and a static lookup, so no instance is ever needed.
 */
public class ColorTable {
	/**
	 * Assigned once at the end of the static block. It holds the read-only view, so a put through
	 * this reference throws instead of changing the table.
	 */
	private static final Map<String, Integer> colorMap;
	static{
		// A local map is filled first and published only after every entry is in place, so no
		// caller can see a partly built table.
		Map<String, Integer> cm = new HashMap<String, Integer>();
		// Each value is 0xRRGGBB with the top byte zero, so there is no alpha component; for
		// example 0xf0f8ff splits into red 0xf0, green 0xf8 and blue 0xff.
		cm.put("aliceblue", 0xf0f8ff);
		cm.put("antiquewhite", 0xfaebd7);
		cm.put("aqua", 0x00ffff);
		cm.put("aquamarine", 0x7fffd4);
		cm.put("azure", 0xf0ffff);
		cm.put("beige", 0xf5f5dc);
		cm.put("bisque", 0xffe4c4);
		cm.put("black", 0x000000);
		cm.put("blanchedalmond", 0xffebcd);
		cm.put("blue", 0x0000ff);
		cm.put("blueviolet", 0x8a2be2);
		cm.put("brown", 0xa52a2a);
		cm.put("burlywood", 0xdeb887);
		cm.put("cadetblue", 0x5f9ea0);
		cm.put("chartreuse", 0x7fff00);
		cm.put("chocolate", 0xd2691e);
		cm.put("coral", 0xff7f50);
		cm.put("cornflowerblue", 0x6495ed);
		cm.put("cornsilk", 0xfff8dc);
		cm.put("crimson", 0xdc143c);
		// Two names can share one value: "cyan" and "aqua" both map to 0x00ffff, and "fuchsia" and
		// "magenta" both map to 0xff00ff.
		cm.put("cyan", 0x00ffff);
		cm.put("darkblue", 0x00008b);
		cm.put("darkcyan", 0x008b8b);
		cm.put("darkgoldenrod", 0xb8860b);
		cm.put("darkgray", 0xa9a9a9);
		cm.put("darkgreen", 0x006400);
		// Both spellings, "gray" and "grey", are stored for every gray shade, so either spelling
		// finds the same value, for example 0xa9a9a9 here.
		cm.put("darkgrey", 0xa9a9a9);
		cm.put("darkkhaki", 0xbdb76b);
		cm.put("darkmagenta", 0x8b008b);
		cm.put("darkolivegreen", 0x556b2f);
		cm.put("darkorange", 0xff8c00);
		cm.put("darkorchid", 0x9932cc);
		cm.put("darkred", 0x8b0000);
		cm.put("darksalmon", 0xe9967a);
		cm.put("darkseagreen", 0x8fbc8f);
		cm.put("darkslateblue", 0x483d8b);
		cm.put("darkslategray", 0x2f4f4f);
		cm.put("darkslategrey", 0x2f4f4f);
		cm.put("darkturquoise", 0x00ced1);
		cm.put("darkviolet", 0x9400d3);
		cm.put("deeppink", 0xff1493);
		cm.put("deepskyblue", 0x00bfff);
		cm.put("dimgray", 0x696969);
		cm.put("dimgrey", 0x696969);
		cm.put("dodgerblue", 0x1e90ff);
		cm.put("firebrick", 0xb22222);
		cm.put("floralwhite", 0xfffaf0);
		cm.put("forestgreen", 0x228b22);
		cm.put("fuchsia", 0xff00ff);
		cm.put("gainsboro", 0xdcdcdc);
		cm.put("ghostwhite", 0xf8f8ff);
		cm.put("gold", 0xffd700);
		cm.put("goldenrod", 0xdaa520);
		cm.put("gray", 0x808080);
		cm.put("green", 0x008000);
		cm.put("greenyellow", 0xadff2f);
		cm.put("grey", 0x808080);
		cm.put("honeydew", 0xf0fff0);
		cm.put("hotpink", 0xff69b4);
		cm.put("indianred", 0xcd5c5c);
		cm.put("indigo", 0x4b0082);
		cm.put("ivory", 0xfffff0);
		cm.put("khaki", 0xf0e68c);
		cm.put("lavender", 0xe6e6fa);
		cm.put("lavenderblush", 0xfff0f5);
		cm.put("lawngreen", 0x7cfc00);
		cm.put("lemonchiffon", 0xfffacd);
		cm.put("lightblue", 0xadd8e6);
		cm.put("lightcoral", 0xf08080);
		cm.put("lightcyan", 0xe0ffff);
		cm.put("lightgoldenrodyellow", 0xfafad2);
		cm.put("lightgray", 0xd3d3d3);
		cm.put("lightgreen", 0x90ee90);
		cm.put("lightgrey", 0xd3d3d3);
		cm.put("lightpink", 0xffb6c1);
		cm.put("lightsalmon", 0xffa07a);
		cm.put("lightseagreen", 0x20b2aa);
		cm.put("lightskyblue", 0x87cefa);
		cm.put("lightslategray", 0x778899);
		cm.put("lightslategrey", 0x778899);
		cm.put("lightsteelblue", 0xb0c4de);
		cm.put("lightyellow", 0xffffe0);
		cm.put("lime", 0x00ff00);
		cm.put("limegreen", 0x32cd32);
		cm.put("linen", 0xfaf0e6);
		cm.put("magenta", 0xff00ff);
		cm.put("maroon", 0x800000);
		cm.put("mediumaquamarine", 0x66cdaa);
		cm.put("mediumblue", 0x0000cd);
		cm.put("mediumorchid", 0xba55d3);
		cm.put("mediumpurple", 0x9370db);
		cm.put("mediumseagreen", 0x3cb371);
		cm.put("mediumslateblue", 0x7b68ee);
		cm.put("mediumspringgreen", 0x00fa9a);
		cm.put("mediumturquoise", 0x48d1cc);
		cm.put("mediumvioletred", 0xc71585);
		cm.put("midnightblue", 0x191970);
		cm.put("mintcream", 0xf5fffa);
		cm.put("mistyrose", 0xffe4e1);
		cm.put("moccasin", 0xffe4b5);
		cm.put("navajowhite", 0xffdead);
		cm.put("navy", 0x000080);
		cm.put("oldlace", 0xfdf5e6);
		cm.put("olive", 0x808000);
		cm.put("olivedrab", 0x6b8e23);
		cm.put("orange", 0xffa500);
		cm.put("orangered", 0xff4500);
		cm.put("orchid", 0xda70d6);
		cm.put("palegoldenrod", 0xeee8aa);
		cm.put("palegreen", 0x98fb98);
		cm.put("paleturquoise", 0xafeeee);
		cm.put("palevioletred", 0xdb7093);
		cm.put("papayawhip", 0xffefd5);
		cm.put("peachpuff", 0xffdab9);
		cm.put("peru", 0xcd853f);
		cm.put("pink", 0xffc0cb);
		cm.put("plum", 0xdda0dd);
		cm.put("powderblue", 0xb0e0e6);
		cm.put("purple", 0x800080);
		cm.put("red", 0xff0000);
		cm.put("rosybrown", 0xbc8f8f);
		cm.put("royalblue", 0x4169e1);
		cm.put("saddlebrown", 0x8b4513);
		cm.put("salmon", 0xfa8072);
		cm.put("sandybrown", 0xf4a460);
		cm.put("seagreen", 0x2e8b57);
		cm.put("seashell", 0xfff5ee);
		cm.put("sienna", 0xa0522d);
		cm.put("silver", 0xc0c0c0);
		cm.put("skyblue", 0x87ceeb);
		cm.put("slateblue", 0x6a5acd);
		cm.put("slategray", 0x708090);
		cm.put("slategrey", 0x708090);
		cm.put("snow", 0xfffafa);
		cm.put("springgreen", 0x00ff7f);
		cm.put("steelblue", 0x4682b4);
		cm.put("tan", 0xd2b48c);
		cm.put("teal", 0x008080);
		cm.put("thistle", 0xd8bfd8);
		cm.put("tomato", 0xff6347);
		cm.put("turquoise", 0x40e0d0);
		cm.put("violet", 0xee82ee);
		cm.put("wheat", 0xf5deb3);
		cm.put("white", 0xffffff);
		cm.put("whitesmoke", 0xf5f5f5);
		cm.put("yellow", 0xffff00);
		cm.put("yellowgreen", 0x9acd32);
		// The unmodifiable wrapper is the only reference kept, and the local map goes out of scope
		// after this block.
		colorMap = Collections.unmodifiableMap(cm);
	}
	
	/**
	 * @return 颜色的RGB值；值为null表示未找到
	 */
	public static Integer getColor(String name){
		// Returns the boxed RGB value or null. The match is case-sensitive, so "Red" returns null
		// while "red" returns 0xff0000. A null name also returns null, because HashMap accepts a
		// null key and none is stored.
		return colorMap.get(name);
	}
}
