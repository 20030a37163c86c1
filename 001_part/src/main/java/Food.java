/**
 * Places a pixel sprite at x, y; its size comes from info[0].
 */
class Food {
	int x, y;
	int w, h;

	int[][] info;

	Food(int x, int y, int[][] info) {
		this.x = x;
		this.y = y;
		this.info = info;

		w = this.info[0][0];
		h = this.info[0][1];
	}
}
