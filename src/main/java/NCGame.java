public class NCGame {
	
	/*
	 * Called from this point to start the Controller, Model and View
	 */
	
	public static void main(String[] args) {
		// Building the controller creates the view, model and network singletons and opens the
		// window.
		NCController.getInstance();
	}
}
