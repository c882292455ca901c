// Stand-in for the badgecounter library's BadgeCounter, which no registry here serves: draws the
// count in a coloured circle over a menu item's icon.
package com.github.juanlabrador.badgecounter;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class BadgeCounter {

    public enum BadgeColor {
        RED(0xFFD9534F);

        final int color;

        BadgeColor(int color) {
            this.color = color;
        }
    }

    public static void update(Activity activity, MenuItem menuItem, int iconRes, BadgeColor color, int count) {
        Drawable icon = activity.getResources().getDrawable(iconRes);
        menuItem.setIcon(new LayerDrawable(new Drawable[]{icon, new Badge(color.color, count)}));
    }

    /** Shows the plain icon again. */
    public static void hide(MenuItem menuItem) {
        if (menuItem.getIcon() instanceof LayerDrawable) {
            menuItem.setIcon(((LayerDrawable) menuItem.getIcon()).getDrawable(0));
        }
    }

    static class Badge extends Drawable {
        private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String count;

        Badge(int color, int count) {
            this.count = String.valueOf(count);
            circle.setColor(color);
            text.setColor(0xFFFFFFFF);
            text.setTextAlign(Paint.Align.CENTER);
            text.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            float radius = getBounds().width() / 4f;
            float x = getBounds().right - radius;
            float y = getBounds().top + radius;
            text.setTextSize(radius * 1.3f);
            canvas.drawCircle(x, y, radius, circle);
            canvas.drawText(count, x, y + radius / 2, text);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
