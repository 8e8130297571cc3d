// Stand-in for Firebase Remote Config: a config container (minified name).
package w9;

public class d_2 {
}
