/*
 * Checks under Robolectric that colours are looked up by CSS name, and that a picture holder keeps
 * its picture and bounds and a single drawable.
 */
package com.evdefen.u2bb.u2bb.ufe73u1d62.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Test
    public void colourByCssName() {
        // Lookups are case-sensitive, and both spellings of grey give the same colour. Unknown
        // names give null, not a default colour.
        assertEquals(Integer.valueOf(0xffd700), ColorTable.getColor("gold"));
        assertEquals(ColorTable.getColor("darkgray"), ColorTable.getColor("darkgrey"));
        assertNull(ColorTable.getColor("Gold"));
        assertNull(ColorTable.getColor("neon"));
    }

    @Test
    public void holderKeepsItsBoundsAndOneDrawable() {
        Picture picture = new Picture();
        RectF bounds = new RectF(0, 0, 48, 48);
        PictureHolder holder = new PictureHolder(picture, bounds);
        PictureDrawable drawable = holder.getPictureDrawable();
        assertSame(picture, drawable.getPicture());
        // A second call returns the same instance, so the drawable is made once and then reused.
        assertSame(drawable, holder.getPictureDrawable());
        assertSame(bounds, holder.getBounds());
    }
}
