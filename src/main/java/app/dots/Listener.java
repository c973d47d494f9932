package app.dots;

public interface Listener {
}
