// Stands in for the B4X library module cssutils: referenced only as a field type.
package b4j.example;

public class cssutils {
}
