package b4j.udxlog_win;

/** A module of the program that the present files name only as a field type. */
public class merge_service {
}
