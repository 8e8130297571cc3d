// Stand-in for Google DataTransport: event priority.
package m4;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
