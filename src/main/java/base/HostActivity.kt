package base

/** Library name: AppCompatActivity, written as i.i_2. */
typealias HostActivity = i.i_2
