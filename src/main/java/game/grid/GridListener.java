package game.grid;

import java.util.EventListener;

/**
 * Registered with Grid.addGridListener and called once for each click inside a cell.
 */
public interface GridListener extends EventListener
{
	// whatButton: 1 left, 2 middle, 3 right, -1 other
	public void cellClicked(GridCell cell, int whatButton);
}
