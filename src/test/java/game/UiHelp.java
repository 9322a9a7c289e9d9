package game;

import game.grid.Grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.JButton;

/**
 * Test helpers: find a component as a user sees it, and click a cell through the grid's own mouse
 * handling.
 */
public class UiHelp
{
	public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test)
	{
		for(Component child: c.getComponents())
		{
			if(type.isInstance(child) && test.test(type.cast(child)))
				return type.cast(child);
			if(child instanceof Container)
			{
				T found = find((Container) child, type, test);
				if(found != null)
					return found;
			}
		}
		return null;
	}
	
	public static JButton button(Container c, String text)
	{
		return find(c, JButton.class, b -> text.equals(b.getText()));
	}
	
	// Clicks the centre of the cell at row, col with the given button (1 left, 3 right).
	public static void click(Grid grid, int row, int col, int button)
	{
		int w = grid.getCellWidth(), h = grid.getCellHeight();
		grid.mouseClicked(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0,
				col * w + w / 2, row * h + h / 2, 1, false, button));
	}
}
