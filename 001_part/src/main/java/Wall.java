class Wall {
	int x, y;
	int w, h;

	int[][] info; // image info for painting, filled with opaque black

	Wall(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;

		// Same {{w, h}, pixels} layout as other info arrays, so addInfo can paint it.
		info = new int[2][];
		info[0] = new int[2];
		info[1] = new int[this.w * this.h];

		info[0][0] = this.w;
		info[0][1] = this.h;

		for (int i = 0; i < info[1].length; i++) {
			info[1][i] = 0xff000000;
		}
	}
}
