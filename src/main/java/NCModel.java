import java.util.Random;

public class NCModel {
	
	/*
	 * Handles all the game logic
	 */
	
	// board size and player constants
		public static final int NC_SIZE = 3;
		public static final int NC_CELLS= NC_SIZE * NC_SIZE;
		
		/**
		 * -1 stays apart from the player ids 0 and 1, so 1 - whoIAm always swaps players.
		 */
		public static final int UNMARKED = -1;
		public static final int PLAYER1 = 0;
		public static final int PLAYER2 = 1;
		public static final int PLAYERS = 2;
		
		// game data
		private int whoseTurn;
		/**
		 * Stays PLAYER1 (0) until setWhoIAm is called, which is the single-player case.
		 */
		private int whoIAm;
		private boolean opponentReady;
		private boolean gameOver;
		private boolean gameWon;
		private int markedCells;
		private Score score;
		private Random rand = new Random();
		
		// grid to keep track of which cells are free
		private int[][] ncBoard;
		
		private static NCModel ncModel;
		public static NCModel getInstance() {
			if(ncModel == null) {
				ncModel = new NCModel();
			}
			return ncModel;
		}
	
		/*
		 * Prevent instantiation of model
		 */
		private NCModel() {
			score = new Score();
			newGame();
		}
	
		
		/**
		 * Method called to start new game
		 */
		public void newGame() {
			// Refilled explicitly because a new int array holds 0, which equals PLAYER1.
			ncBoard = new int[NC_SIZE][NC_SIZE];
			whoseTurn = PLAYER1;
			gameOver = false;
			gameWon = false;
			markedCells = 0;
			
			// reset the board
		    for (int i = 0; i < NC_SIZE; ++i) {
		       	for (int j = 0; j < NC_SIZE; ++j) {
					ncBoard[i][j] = UNMARKED;			    	
		      	}
		    }
		}
		
		/**
		 * Takes in x and y and assigns piece to x,y
		 * @param xIndex
		 * @param yIndex
		 * @param myPiece
		 * @return
		 */
		public boolean setNCPiece(int xIndex, int yIndex, boolean myPiece) {	
			
			// Indices must lie in 0..NC_SIZE-1 or the array access throws.
			boolean unmarked = ncBoard[xIndex][yIndex] == UNMARKED;

			if(unmarked) {
				// false places the other player's piece: whoIAm 0 gives 1.
				int piece = myPiece
						? whoIAm
						: 1 - whoIAm;

				ncBoard[xIndex][yIndex] = piece;
				// Counted before the UI update so the turn label shows the next player.
				whoseTurn++;
		
				// update the UI
		        NCView.getInstance().getNCBoard().repaintNCBoard();
		        NCView.getInstance().updateTurnL();
		
				// check if game is over
		        checkIfWon(piece);

		        // The draw check runs only without a win, so a win on the ninth move is not also
		        // reported as a draw.
		        if(!gameWon) {
		        	checkIfGameOver();
		        }

				if(gameWon || gameOver) {
					// Clicks stop in a network game until the opponent presses Ok.
					setOpponentReady(false);
				}
			}
			
			return unmarked;			
		}

		/**
		 * Checks accross rows and diagonals to see if player is eligilbe to win
		 * @param piece
		 */
		private void checkIfWon(int piece) {
			// check horazontal
	        isWon(piece, true);

			if(!gameWon) {
				// check vertical
		        isWon(piece, false);

				if(!gameWon) {
					// check diagonal
			        isWonD(piece, true);
					
					if(!gameWon) {
						// check inv diagonal
				        isWonD(piece, false);
					}			
				}				
			}
			
			if(gameWon) {
				String winner = (piece == whoIAm ? "You" : "The other player");
				String title = (piece == whoIAm ? "You Won" : "Game Over");
				
				if(piece == whoIAm) {
					score.mine++;
				} else {
					score.opponent++;
				}
				
				NCView.getInstance().gameOver(title, winner + " won the game");
			}

		}

		/**
		 * Checks if player has won the game by changing inputs
		 * @param piece
		 * @param horizontal
		 */
		private void isWon(int piece, boolean horizontal) {
			// horizontal reads ncBoard[j][i], keeping the second index fixed; gameWon is set only
			// when all NC_SIZE cells of a line match.
			for(int i = 0; i < NC_SIZE; ++i) {
				for(int j = 0; j < NC_SIZE; ++j) {
					int xIndex = horizontal? j : i;
					int yIndex = horizontal? i : j;

					if(ncBoard[xIndex][yIndex] != piece) {
						break;
					} else if (j == NC_SIZE-1) {
						gameWon = true;
					}
				}
				if(gameWon) {
					break;
				}
			}
		}

		/**
		 * Gets diagonal and inv diagonal
		 * @param piece
		 * @param leftToRight
		 */
		private void isWonD(int piece, boolean leftToRight) {
			for(int i = 0; i < NC_SIZE; ++i) {
				// true checks (0,0),(1,1),(2,2); false checks (2,0),(1,1),(0,2).
				int xIndex = leftToRight ? i : NC_SIZE - 1 - i;
				if(ncBoard[xIndex][i] != piece) {
					break;
				} else if(i == NC_SIZE-1) {
					gameWon = true;
				}
			}
		}
		
		/**
		 * Checks if game been end in draw
		 */
		private void checkIfGameOver() {
			// Counts only non-winning moves, so a draw is reached at the ninth.
			markedCells++;
			if(markedCells == NC_CELLS) {
				gameOver = true;
				
				if(gameOver) {
					NCView.getInstance().gameOver("Game Over", "It was a draw!");
				}		
			}			
		}
		
		/**
		 * Get a random cell that is unmarked
		 * Allows computer to take its turn
		 */
		public void computerMoves() {
			int xIndex;
			int yIndex;
			
			// Random retry; it ends only while at least one cell is unmarked.
			do {
				xIndex = rand.nextInt(NC_SIZE);
				yIndex = rand.nextInt(NC_SIZE);
			} while(!setNCPiece(xIndex, yIndex, false));
		}
		
		/**
		 * Get cell at x and y
		 * @param xIndex
		 * @param yIndex
		 * @return
		 */
		public int getNCPiece(int xIndex, int yIndex) {
			return ncBoard[xIndex][yIndex];
		}

		/**
		 * Determines if it's me turn based on who I am
		 * @return
		 */
		public boolean isMyTurn() {
			// With whoseTurn 3 and whoIAm 1, 3 % 2 == 1, so it is my turn.
			return whoseTurn % PLAYERS == whoIAm;
		}
		
		public void setWhoIAm(int whoIAm) {
			this.whoIAm = whoIAm;
			NCView.getInstance().updateTurnL();
		}

		public boolean isGameOver() {
			return gameOver;
		}

		public boolean isGameWon() {
			return gameWon;
		}

		public void setOpponentReady(boolean ready) {
			this.opponentReady = ready;
		}

		public boolean isOpponentReady() {
			return opponentReady;
		}

		public void gameStarted() {
			NCView.getInstance().gameStarted();
		}

		public String getScore() {
			return score.toString();
		}
		
		/**
		 * Kept across newGame, since the model is built once.
		 */
		private class Score {
			private int mine = 0, opponent = 0;
			
			public Score() {
			}
			
			@Override
			public String toString() {
				return "Score| Me: " + mine + ", Opponent: " + opponent;
			}
		}
		
}
