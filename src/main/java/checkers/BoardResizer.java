package checkers;

import game.grid.Grid;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Board Resizer
 *
 * When the board is resized, redraw it to fill beyond expectations
 *
 */
class BoardResizer extends ComponentAdapter {
    
    Grid grid;
    
    /**
     * Creates a BoardResizer with the appropriate Grid
     * @param resize the grid to resize
     */
    public BoardResizer(Grid resize) {
        grid = resize;
    }

    /** {@inheritDoc} */
    @Override
    public void componentResized(ComponentEvent ce) {
        // The component is the panel that holds the grid. The grid's preferred size is derived
        // from that panel's size, and layout is redone so the new size takes effect before the
        // repaint.
        Component holder = ce.getComponent();
        
        grid.setPreferredSize(
                grid.getPreferredDimension(holder.getWidth(), holder.getHeight()));
        holder.doLayout();
        grid.repaint();
    }

}
