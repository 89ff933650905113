// Stand-in for Matisse 0.4.x: names Glide as the picker's thumbnail loader; the system picker that SelectionCreator
// opens draws its own thumbnails, so there is nothing for it to load.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
