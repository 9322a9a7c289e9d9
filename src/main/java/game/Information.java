package game;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A text panel shown as a tab, with an optional enlarged heading, a scrolling read-only body and
 * an optional close button.
 */
public class Information extends JPanel implements ActionListener
{
	private GameDisplay disp;
	private JPanel      whatAbout;
	private JButton     button;
	private JTextArea   area;
	private JLabel      title;
	/**
	 * Created at field initialisation so the constructor and setTitle can always add to it.
	 */
	private JPanel      contentPane = new JPanel();
	/*
	 * If close is false, then no close button will appear and an outside source must manually remove it
	 * with JPanel ab; disp.jtp.remove(ab);
	 */
	public Information(String head, String text, boolean close)
	{
		// Have a vertical gap of 12 between the components of the content pane
		contentPane.setLayout(new BorderLayout(0, 12));
		
		// Add title to contentPane if it exists
		if (head != null)
		{
			title         = new JLabel(head);
			Font normal   = title.getFont();
			// The heading is 1.5 times the default font size, so 12 points becomes 18.
			title.setFont(normal.deriveFont(normal.getSize2D() * 1.5f));
			contentPane.add(title, BorderLayout.NORTH);
		}
		area = new JTextArea(text);
		area.setEditable(false);
		// The body is display only and never takes keyboard focus.
		area.setFocusable(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setAutoscrolls(true);
		area.setMargin(new Insets(9, 9, 9, 9));
		
		// Add instructions, enclosing it in a scroll pane, to content pane
		contentPane.add(new JScrollPane(area, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);
		
		// When close is false, button stays null and actionPerformed ignores every event.
		if (close)
		{
			button = new JButton("Close");
			button.setPreferredSize(new Dimension(150, 30));
			button.addActionListener(this);
			// The button can be pressed from the keyboard with the C mnemonic.
			button.setMnemonic(KeyEvent.VK_C);
			// Place close button on the right side of content pane
			JPanel buttonHolder = new JPanel();
			buttonHolder.setLayout(new FlowLayout(FlowLayout.RIGHT));
			buttonHolder.add(button);
			contentPane.add(buttonHolder, BorderLayout.SOUTH);
			// Grab focus to the button
			button.grabFocus();
		}
		
		// Set up instructions panel to have spaces of length 15 on the left and right sides
		// and spaces of length 12 on the top and bottom sides
		this.setLayout(new BorderLayout());
		this.add(contentPane, BorderLayout.CENTER);
		this.add(Box.createHorizontalStrut(15), BorderLayout.EAST);
		this.add(Box.createHorizontalStrut(15), BorderLayout.WEST);
		this.add(Box.createVerticalStrut(12), BorderLayout.NORTH);
		this.add(Box.createVerticalStrut(12), BorderLayout.SOUTH);
	}
	
	public Information(String title, String text)
	{
		this(title, text, false);
	}
	
	public Information(String text)
	{
		this(null, text);
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		// Haven't been registered with a parent yet; can't do anything until we are
		if (disp == null) return;
		// Remove this JPanel from the tabbed pane
		if (ae.getSource() == button && button != null)
		{
			// If we were associated with a tab that is still shown,
			if (whatAbout != null && disp.jtp.indexOfComponent(whatAbout) >= 0) 
			{
				// Make that tab selected so the user doesn't go flailing around just because they hit close
				disp.jtp.setSelectedComponent(whatAbout);
			}
			// Remove this from the tabs
			disp.jtp.remove(this);
		}
	}
	
	public String getText()
	{
		return area.getText();
	}
	
	public void setText(String text)
	{
		area.setText(text);
	}
	
	public String getTitle()
	{
		return title == null ? null : title.getText();
	}
	
	/**
	 * A null head removes the heading; a non-null head updates the existing label or creates a new
	 * one.
	 */
	public void setTitle(String head)
	{
		// Don't do anything if we're still equal and null
		if (head == null && title == null) return;
		
		if (head != null && title != null) title.setText(head);
		else if (head != null && title == null)
		{
			title         = new JLabel(head);
			Font normal   = title.getFont();
			// Keep this scaling the same as in the constructor so both ways of adding a heading
			// look alike.
			title.setFont(normal.deriveFont(normal.getSize2D() * 1.5f));
			contentPane.add(title, BorderLayout.NORTH);
		}
		else
		{
			contentPane.remove(title);
			title = null;
		}
	}
	
	
	/**
	 * Only GameDisplay.addInformationTab sets this, and it must happen before the close button can
	 * work.
	 */
	void setGameDisplay(GameDisplay disp)
	{
		this.disp = disp;
	}
	
	/**
	 * This tab is selected when the panel is closed.
	 */
	public void setGame(Game game)
	{
		whatAbout = game;
	}
}
