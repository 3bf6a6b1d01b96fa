import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class NCBoard extends JPanel{
	
	/*
	 * Swing component displaying the board
	 * Input parameters:
	 * Width
	 * Height
	 */
	
	private static final int ARC_SIZE = 10;
	
	// constants to indicate GUI size
	public static final int NC_PIECE_SIZE = 150;
	/**
	 * 75 px, the centre of a cell and the basis of the nought's radius.
	 */
	private static final int NC_PIECE_HALF_SIZE = NC_PIECE_SIZE/2;
	private static final int NC_PIECE_OFFSET1 = 2;
	private static final int NC_PIECE_OFFSET2 = 4;
	private static final int NC_PIECE_OFFSET3 = 8;
	private static final int NC_PIECE_OFFSET4 = 16;
	
	// constants for colors used in gradients 
	public static final Color DARK_GRAY = new Color(51,51,51);
	public static final Color DARK_GRAY_ALPHA = new Color(51,51,51,0);
	public static final Color LIGHT_GRAY = new Color(204,204,204);
	public static final Color LIGHT_GRAY_ALPHA = new Color(204,204,204,0);
	
	
	// gradient colours for the pieces 
	private static final Color[] colours = { 
		DARK_GRAY_ALPHA,
		LIGHT_GRAY,
		DARK_GRAY_ALPHA, 
	}; 
	
	/*
	 * NC board instance variables
	 */
	private NCModel ncModel;
	private int width, height;
	private int size;
	
	/**
	 * Constructor of NCBoard GUI
	 * @param width
	 * @param height
	 */
	public NCBoard(int width, int height) {
		ncModel = NCModel.getInstance();
		
		this.width = width;
		this.height = height;
		this.size = NCModel.NC_SIZE;
		
	}

	/** 
	 * Draws the cells and the pieces on them
	 */
	public void paint(Graphics g) {
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// loop through row and columns
		for(int i = 0; i < size; ++i) {
			for(int j = 0; j < size; ++j) {
				
				// draw the cell background
				g2d.setColor(DARK_GRAY);
				// i is the column (x) and j is the row (y), so cell (1,2) starts at pixel
				// (150,300).
				int ncXPos = i*NC_PIECE_SIZE;
				int ncYPos = j*NC_PIECE_SIZE;
				// Inset 2 px and shrunk by 4, leaving a 4 px gap between neighbouring cells: cell
				// (1,2) fills 146x146 from (152,302).
				g2d.fillRoundRect(ncXPos+NC_PIECE_OFFSET1, ncYPos+NC_PIECE_OFFSET1, NC_PIECE_SIZE-NC_PIECE_OFFSET2, NC_PIECE_SIZE-NC_PIECE_OFFSET2, ARC_SIZE, ARC_SIZE);
				
				int ncPiece = ncModel.getNCPiece(i, j);
				if(ncPiece == NCModel.PLAYER1) {
					// Two calls, one per corner-to-corner gradient; their bright bands cross and
					// are clipped to the oval, forming the cross.
					drawCrossPart(g2d, new Point(ncXPos, ncYPos), new Point(ncXPos+NC_PIECE_SIZE, ncYPos+NC_PIECE_SIZE), ncXPos, ncYPos);
					drawCrossPart(g2d, new Point(ncXPos+NC_PIECE_SIZE, ncYPos), new Point(ncXPos, ncYPos+NC_PIECE_SIZE), ncXPos, ncYPos);
				} else if(ncPiece == NCModel.PLAYER2) {
					// Radius 71 (75 - 4); bright at 0.7 of it and transparent at 0.5 and 0.9,
					// giving a ring.
					g2d.setPaint(new RadialGradientPaint(
						new Point(ncXPos+NC_PIECE_HALF_SIZE, ncYPos+NC_PIECE_HALF_SIZE), 
						NC_PIECE_HALF_SIZE - NC_PIECE_OFFSET2, 
						new float[] {0.5f, 0.7f, 0.9f}, 
						colours));
					// Inset 4 px with diameter 142, so it stays inside the 146 px cell background.
					g2d.fillOval(ncXPos+NC_PIECE_OFFSET2, ncYPos+NC_PIECE_OFFSET2, NC_PIECE_SIZE-NC_PIECE_OFFSET3, NC_PIECE_SIZE-NC_PIECE_OFFSET3);
				}
			}
		}
	}
	
	/**
	 * Draws one diagonal stroke of a cross
	 * @param g2d
	 * @param start
	 * @param end
	 * @param ncXPos
	 * @param ncYPos
	 */
	private void drawCrossPart(Graphics2D g2d, Point start, Point end, int ncXPos, int ncYPos) {
		// The light band lies across the gradient direction at its midpoint, 0.45 to 0.55; the
		// rest is padded with the transparent end colours.
		g2d.setPaint(new LinearGradientPaint(
				start,
				end,
				new float[] {0.45f, 0.5f, 0.55f},
				colours));
			g2d.fillOval(ncXPos+NC_PIECE_OFFSET2, ncYPos+NC_PIECE_OFFSET2, NC_PIECE_SIZE-NC_PIECE_OFFSET3, NC_PIECE_SIZE-NC_PIECE_OFFSET3);		
	}
	
	
	/**
	 * Depending on piece taken, returns true, else returns false
	 * @param xIndex
	 * @param yIndex
	 * @return
	 */
	public boolean ncBoardAction(int xIndex, int yIndex) {
		boolean turnTaken = false;
		
		// Returns false when the game is won, it is not this player's turn or the cell is already marked.
		if(ncModel.isMyTurn() && !ncModel.isGameWon()) {
			turnTaken = ncModel.setNCPiece(xIndex, yIndex, true);
		}

		return turnTaken;
	}

	/**
	 * Repaints the board each time cell is marked
	 */
	public void repaintNCBoard() {
		this.repaint();
	}

	/**
	 * Lets the computer take its turn in single player mode
	 */
	public void computerMoves() {
		ncModel.computerMoves();		
	}

	/**
	 * Starts a new game
	 */
	public void newGame() {
		ncModel.newGame();
	}

	public NCModel getModel() {
		return ncModel;
	}
}
