/*
 * Revealed-cell piece that draws its adjacent-mine count as a digit, colored from the count.
 */
package minesweeper;

import game.grid.Piece;

import java.awt.Color;
import java.awt.Graphics2D;

class Number extends Piece {
    int n;

    public Number(int num) {
        super(new Color(getColor(num)));
        n = num;
    }

    private static int getColor(int n) {
        if (n == 0)
            return Color.gray.getRGB();
        return (15<<(4*n))%0xffffff;
    }

    @Override
    public void drawSprite(Graphics2D g, int w, int h) {
        g.setFont(g.getFont().deriveFont((float)w));
        g.setColor(getColor());
        int cwid = g.getFontMetrics().charWidth('0'+n);
        int descent = g.getFontMetrics().getDescent();
        g.drawString(n+"", w/2-cwid/2, h-descent/2);
    }
}
