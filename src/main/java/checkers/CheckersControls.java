/*
 * Side panel for a Checkers game, with a label showing a TurnIndicator icon above the Help, Reset
 * and Close buttons, stacked in one column by raising gridy. Button clicks change the game's
 * package-visible fields directly or add and remove tabs in the game's display. Checkers calls
 * setTeam after moves so that the icon follows whose turn it is.
 */
package checkers;

import game.GameDisplay;
import game.Information;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * CheckersControls
 *
 * Creates the controls for Checkers
 */
public class CheckersControls extends JPanel implements ActionListener {
    
    private JButton reset;
    private JButton help;
    private JLabel status;
    private TurnIndicator turn;
    private JButton close;
    
    Checkers game;
    
    public CheckersControls(Checkers game) {
        
        this.game = game;
        
        reset = new JButton("Reset");
        reset.addActionListener(this);
        help = new JButton("Help");
        help.addActionListener(this);
        
        // The 80 by 80 icon sits centred in a 100 by 100 label, which leaves a 10 pixel margin on
        // each side.
        turn = new TurnIndicator(80, 80);
        status = new JLabel(turn);
        status.setPreferredSize(new Dimension(100, 100));
        status.setHorizontalAlignment(SwingConstants.CENTER);
        status.setVerticalAlignment(SwingConstants.CENTER);
        
        close = new JButton("Close");
        close.addActionListener(this);
        
        JPanel buttons = new JPanel();
        buttons.setLayout(new GridBagLayout());
        GridBagConstraints gridc = new GridBagConstraints();
        gridc.fill = GridBagConstraints.HORIZONTAL;
        gridc.gridy = 0;
        
        buttons.add(status, gridc);
        gridc.gridy++;
        buttons.add(help, gridc);
        gridc.gridy++;
        buttons.add(reset, gridc);
        gridc.gridy++;
        buttons.add(close, gridc);
        
        add(buttons);
        
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent ae) {
        
        if (ae.getSource() == null) {
            return;
            
        } else if (ae.getSource() == reset) {
            
            // Clear the board
            game.grid.clearPieces();
            // Place the pieces again
            game.placePieces();
            // Stop jumping
            game.capturing = null;
            // Reset the team
            game.blacksMove = false;
            
            // Pieces are cleared before being placed again so that no square ends up holding two
            // pieces. Capturing is cleared so the next click is not taken as a continued jump, and
            // the turn goes to red, which the indicator update below matches.
            game.repaint();
            setTeam(game.red);
            
        } else if (ae.getSource() == help) {
            
            // Add a new info tab
            GameDisplay disp = game.getDisplay();
            // Help opens a new information tab that holds the text Checkers loaded from help.txt
            // and is linked to this game.
            Information info = new Information("Checkers Help", Checkers.helpText, true);
            info.setGame(game);
            disp.addInformationTab(info, game);
            
        } else if (ae.getSource() == close) {
            
            // Close this tab
            JTabbedPane jtp = game.getDisplay().getTabbedPane();
            // indexOfComponent returns -1 when the game is not a tab of this pane, so this branch
            // relies on the game still being shown there.
            jtp.removeTabAt(jtp.indexOfComponent(game));
            
        }
        
    }
    
    public void setTeam(CheckersTeam team) {
        // The label cannot see the icon change, so it is repainted after the team is swapped.
        turn.setTurn(team);
        status.repaint();
    }
    
    public CheckersTeam getTeam() {
        return turn.getTurn();
    }

}
