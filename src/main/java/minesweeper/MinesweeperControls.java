/*
 * Side panel that shows game status and controls rounds: a smiley button that starts a new round,
 * a remaining-mines label, and Help and Close buttons. Minesweeper calls updateMineCount and the
 * set*Smiley methods as the player flags, wins or loses. actionPerformed reads and clears the
 * game's package-visible fields directly. The smiley icons come from GIF files beside the classes
 * on the classpath.
 */
package minesweeper;

import game.GameDisplay;
import game.Information;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MinesweeperControls extends JPanel implements ActionListener {
    private JButton help;
    private JButton smiley;
    private JLabel remain;
    private JButton close;
    private Icon happy, dead, cool;

    Minesweeper game;


    public MinesweeperControls(Minesweeper game) {
        this.game = game;

        help = new JButton("Help");
        help.addActionListener(this);

        // A missing image file leaves its icon null, so the button shows no picture in that state.
        String pathname = this.getClass().getPackage().getName().replace('.','/');

        String happyFileName = pathname + "/happy.gif";
        URL happyURL = getClass().getClassLoader().getResource(happyFileName);
        if (happyURL != null)
            happy = new ImageIcon(happyURL);

        String deadFileName = pathname + "/dead.gif";
        URL deadURL = getClass().getClassLoader().getResource(deadFileName);
        if (deadURL != null)
            dead = new ImageIcon(deadURL);

        String coolFileName = pathname + "/cool.gif";
        URL coolURL = getClass().getClassLoader().getResource(coolFileName);
        if (coolURL != null)
            cool = new ImageIcon(coolURL);

        smiley = new JButton(happy);
        smiley.addActionListener(this);

        // Uses the singular form for exactly one mine.
        remain = new JLabel(game.nmines + " mine" + (game.nmines == 1 ? "" : "s"));
        remain.setPreferredSize(new Dimension(100, 25));
        remain.setHorizontalAlignment(JLabel.CENTER);
        remain.setVerticalAlignment(JLabel.CENTER);


        close = new JButton("Close");
        close.addActionListener(this);

        JPanel buttons = new JPanel();

        buttons.setLayout(new GridBagLayout());

        // Stacks smiley, label, Help and Close in one column, each stretched to the column width.
        GridBagConstraints gridc = new GridBagConstraints();
        gridc.fill = GridBagConstraints.HORIZONTAL;
        gridc.gridy = 0;
        buttons.add(smiley, gridc);
        gridc.gridy++;
        buttons.add(remain, gridc);
        gridc.gridy++;
        buttons.add(help, gridc);
        gridc.gridy++;
        buttons.add(close, gridc);

        add(buttons);
    }


    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == null)
            return;
        if (ae.getSource() == smiley) {
            // The maps are cleared before randomlyAddMines because it adds to any mines present.
            // Clearing highlights matters too, since a leftover highlight would make addNumber
            // skip that cell.
            game.gameover = false;
            game.grid.clearPieces();
            game.grid.clearHighlights();
            game.mines.clear();
            game.revealed.clear();
            game.flagged.clear();
            game.randomlyAddMines(game.nmines);
            smiley.setIcon(happy);
            updateMineCount();
        }
        else if (ae.getSource() == help) {
            GameDisplay disp = game.getDisplay();
            // Shows the text loaded by Minesweeper's static initializer as an information tab.
            Information info = new Information("Minesweeper Help", Minesweeper.helpText, true);
            disp.addInformationTab(info, game);
        }
        else if (ae.getSource() == close) {
            // Closes the game by removing the tab holding its panel.
            JTabbedPane jtp = game.getDisplay().getTabbedPane();
            jtp.removeTabAt(jtp.indexOfComponent(game));
        }
    }


    public void setCoolSmiley() {
        smiley.setIcon(cool);
        remain.setText("Safe!");
    }

    public void setHappySmiley() {
        smiley.setIcon(happy);
        smiley.repaint();
    }

    public void setDeadSmiley() {
        smiley.setIcon(dead);
        remain.setText("Dead");
    }


    /**
     * Shows mines minus counted flags. At zero the locations are compared, so 10 mines with 10
     * flags, one misplaced, reads Incorrect; 11 flags reads Too Many.
     */
    public void updateMineCount() {
        int mines = game.mines.size()-game.flagged.size();

        if (mines == 0) {
            if (game.mines.keySet().equals(game.flagged.keySet())) {
                remain.setText("Safe!");
            }
            else {
                remain.setText("Incorrect");
            }
        }
        else if (mines < 0)
            remain.setText("Too Many");
        else
            remain.setText(mines + " mine" + (mines == 1 ? "" : "s"));
    }
}
