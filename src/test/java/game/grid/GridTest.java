/*
 * Unit tests for Grid: turning clicks into cells for listeners, painting and clicks at a size
 * below one pixel per cell, square cells, addPieces storing all or nothing, neighbour lookup, and
 * how a Piece without an image is drawn.
 */
package game.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import game.UiHelp;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import org.junit.Test;

public class GridTest
{
	/**
	 * Used as 3 rows by 4 columns: (2,3) is a valid cell and row 3 is out of range.
	 */
	private Grid grid = new Grid(4, 3);
	
	/**
	 * Clicks a raw pixel instead of a cell centre, so clicks can land on lines or outside the
	 * grid.
	 */
	private void press(int x, int y)
	{
		grid.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false, 1));
	}
	
	@Test
	public void clicksReachListenersWithTheCellAndButtonButNotOnLines()
	{
		// 81 by 61 gives 20 px cells across 4 columns and 3 rows, with grid lines on multiples of
		// 20.
		grid.setSize(81, 61);
		List<GridCell> cells = new ArrayList<GridCell>();
		List<Integer> buttons = new ArrayList<Integer>();
		grid.addGridListener((cell, button) -> { cells.add(cell); buttons.add(button); });
		Piece piece = new Piece(Color.red);
		grid.addPiece(new Location(2, 3), piece);
		grid.setHighlightColor(new Location(2, 3), Color.gray);
		// A right click (button 3) on the cell that holds both the piece and the highlight.
		UiHelp.click(grid, 2, 3, 3);
		// x = 20 and y = 40 fall on grid lines, and x = 90 lies past the fourth column, so none of
		// these three reach the listener.
		press(20, 10);
		press(10, 40);
		press(90, 10);
		// Only the right click was delivered, with its button number intact.
		assertEquals(Arrays.asList(3), buttons);
		assertEquals(new Location(2, 3), cells.get(0).getLocation());
		assertSame(piece, cells.get(0).getOccupant());
		assertEquals(Color.gray, cells.get(0).getHighlightColor());
	}
	
	/**
	 * The timeout makes the test fail rather than hang if sub-pixel cells stall painting or hit
	 * testing.
	 */
	@Test(timeout = 10000)
	public void gridSmallerThanItsCellsPaintsAndIgnoresClicks()
	{
		grid.setSize(3, 2);
		grid.paintComponent(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB).getGraphics());
		press(1, 1);
	}
	
	@Test
	public void squareGridKeepsCellsSquare()
	{
		// Cell side is the smaller of 200 / 4 = 50 and 60 / 3 = 20, so both sides are 20.
		Grid square = new Grid(4, 3, true);
		square.setSize(200, 60);
		assertEquals(20, square.getCellWidth());
		assertEquals(20, square.getCellHeight());
	}
	
	@Test
	public void addPiecesStoresNothingWhenOneEntryIsInvalid()
	{
		// Insertion order puts the valid entry first, so a grid that stored entries one by one
		// would keep (0,0); the null check below shows nothing was stored.
		Map<Location, Piece> pieces = new LinkedHashMap<Location, Piece>();
		pieces.put(new Location(0, 0), new Piece(Color.red));
		pieces.put(new Location(3, 0), new Piece(Color.red));
		try
		{
			grid.addPieces(pieces);
			fail();
		}
		catch(IndexOutOfBoundsException e)
		{
		}
		assertNull(grid.getPieceAt(new Location(0, 0)));
	}
	
	@Test
	public void neighboursStopAtCornersAndEdges()
	{
		// Diagonals count, so corner (0,0) has 3 neighbours and edge cell (0,1) has 5.
		Set<Location> corner = new HashSet<Location>(Arrays.asList(grid.getAdjacentLocations(new Location(0, 0))));
		assertEquals(new HashSet<Location>(Arrays.asList(new Location(0, 1), new Location(1, 0), new Location(1, 1))), corner);
		assertEquals(5, grid.getAdjacentLocations(new Location(0, 1)).length);
	}
	
	@Test
	public void pieceWithoutImageDrawsAnXInItsColour()
	{
		// The X crosses at the centre (10,10); (10,2) lies straight above it, off both diagonals,
		// so it stays transparent 0.
		BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_INT_ARGB);
		new Piece(Color.green).draw(new JPanel(), img.getGraphics(), 10, 10, 10);
		assertEquals(Color.green.getRGB(), img.getRGB(10, 10));
		assertEquals(0, img.getRGB(10, 2));
	}
}
