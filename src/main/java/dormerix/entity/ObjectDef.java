package dormerix.entity;

// a level object type: what a sprite of the type is built from
public final class ObjectDef {
	public byte id;
	public String firstImageName;
	public String secondImageName;
	public int width;
	public int pivotX;
	public int mirror;
	public int frameCount;
	public int scaleX;
	public int scaleY;
	public int frameDuration;
	public int frameOffset;
	public int randomStart;
	public float speed;
	public int objectType;
	public int loop;
}
